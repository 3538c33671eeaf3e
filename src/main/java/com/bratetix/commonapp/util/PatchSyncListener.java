package com.bratetix.commonapp.util;

import lib.okhttp.simple.HttpCallback;

/**
 * Upload progress of patchSync's body, passed on like PostAsyncListener.
 */
class PatchSyncListener extends PostAsyncListener {

    /**
     * Adds no behaviour beyond PostAsyncListener; only the name differs.
     */
    PatchSyncListener(HttpUtil httpUtil, HttpCallback callback) {
        super(httpUtil, callback);
    }
}
