package com.bratetix.commonapp.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of getAsyncWithTag: the tag is the local file the body is saved to. The callback gets
 * onSuccess(tag) once the file is written, or onFailure when the download fails or the server
 * refuses it.
 */
class TagCallback implements Callback {
    final HttpUtil httpUtil;
    final HttpCallback callback;
    final String tag;

    TagCallback(HttpUtil httpUtil, HttpCallback callback, String tag) {
        this.httpUtil = httpUtil;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e(HttpUtil.TAG_HTTP_RES, e.toString(), e);
        if (callback != null) {
            callback.onFailure(new CallMessage(call), e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + call.request().url());
            }
            File file = new File(tag);
            File folder = file.getParentFile();
            if (folder != null && !folder.exists()) {
                folder.mkdirs();
            }
            InputStream is = response.body().byteStream();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                byte[] bs = new byte[8192];
                int len;
                while ((len = is.read(bs)) != -1) {
                    fos.write(bs, 0, len);
                }
                fos.flush();
            } finally {
                fos.close();
                is.close();
            }
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        Log.d(HttpUtil.TAG_HTTP_RES, "load done " + tag);
        if (callback != null) {
            callback.onSuccess(tag);
        }
    }
}
