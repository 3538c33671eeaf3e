/*
 * HTTP callback that copies a downloaded file from sourcePath to targetPath on success and then
 * posts a FileReceiveEvent carrying userId.
 */
package com.bratetix.commonapp.application;

import com.bratetix.smack.event.FileReceiveEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import lib.okhttp.simple.HttpCallback;
import lib.util.FileUtil;

class FileDownloadCallback extends HttpCallback {

    final String sourcePath;
    final String targetPath;
    final String userId;
    final AppService service;

    FileDownloadCallback(AppService service, String sourcePath, String targetPath, String userId) {
        this.service = service;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.userId = userId;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            FileUtil.copyFile(sourcePath, targetPath);
        } catch (IOException e) {
        }
        // Posted whether or not the copy threw, because the IOException is caught and ignored.
        FileReceiveEvent event = new FileReceiveEvent();
        event.userid = userId;
        EventBus.getDefault().post(event);
    }
}
