package com.bratetix.commonapp.util;

import lib.okhttp.ProgressListener;
import lib.okhttp.simple.HttpCallback;

/**
 * Upload progress of postAsync's body, passed on to the callback's onProgress.
 */
class PostAsyncListener extends ProgressListener {
    final HttpCallback callback;

    /**
     * httpUtil is not kept.
     */
    PostAsyncListener(HttpUtil httpUtil, HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(long bytesWritten, long contentLength, boolean done) {
        // Progress is dropped when there is no callback.
        if (callback != null) {
            callback.onProgress(bytesWritten, contentLength, done);
        }
    }
}
