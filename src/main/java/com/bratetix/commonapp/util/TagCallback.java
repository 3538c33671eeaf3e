package com.bratetix.commonapp.util;

import lib.okhttp.simple.DownloadCallback;
import lib.okhttp.simple.HttpCallback;

/**
 * Answer of getAsyncWithTag: the tag is the local file the body is saved to. The callback gets
 * onSuccess(tag) once the file is written, or onFailure when the download fails or the server
 * refuses it.
 */
class TagCallback extends DownloadCallback {

    TagCallback(HttpUtil httpUtil, HttpCallback callback, String tag) {
        // Logs under HttpUtil's response tag; httpUtil is not kept.
        super(HttpUtil.TAG_HTTP_RES, callback, tag);
    }
}
