package com.bratetix.commonapp.util;

import lib.okhttp.simple.HttpCallback;

/**
 * Upload progress of postSync's body, passed on like PostAsyncListener.
 */
class PostSyncListener extends PostAsyncListener {

    /**
     * Adds no behaviour; only the name differs from PostAsyncListener.
     */
    PostSyncListener(HttpUtil httpUtil, HttpCallback callback) {
        super(httpUtil, callback);
    }
}
