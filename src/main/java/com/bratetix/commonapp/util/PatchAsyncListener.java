package com.bratetix.commonapp.util;

import lib.okhttp.simple.HttpCallback;

/**
 * Upload progress of patchAsync's body, passed on like PostAsyncListener.
 */
class PatchAsyncListener extends PostAsyncListener {

    /**
     * Adds no behaviour; only the name differs from PostAsyncListener.
     */
    PatchAsyncListener(HttpUtil httpUtil, HttpCallback callback) {
        super(httpUtil, callback);
    }
}
