package com.bratetix.commonapp.util;

import lib.okhttp.simple.HttpCallback;

/**
 * Answer of patchAsync; handled like a GET answer.
 */
class PatchAsyncCallback extends GetAsyncCallback {

    /**
     * Adds no behaviour; only the name differs from GetAsyncCallback.
     */
    PatchAsyncCallback(HttpUtil httpUtil, HttpCallback callback) {
        super(httpUtil, callback);
    }
}
