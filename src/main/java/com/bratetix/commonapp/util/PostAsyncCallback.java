package com.bratetix.commonapp.util;

import lib.okhttp.simple.HttpCallback;

/**
 * Answer of postAsync; handled like a GET answer.
 */
class PostAsyncCallback extends GetAsyncCallback {

    /**
     * Adds no behaviour; only the name differs from GetAsyncCallback.
     */
    PostAsyncCallback(HttpUtil httpUtil, HttpCallback callback) {
        super(httpUtil, callback);
    }
}
