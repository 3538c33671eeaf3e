package com.bratetix.commonapp.util;

import lib.okhttp.simple.HttpCallback;

/**
 * Network interceptor of getSync: reports download progress like GetAsyncInterceptor.
 */
class GetSyncInterceptor extends GetAsyncInterceptor {

    GetSyncInterceptor(HttpUtil httpUtil, HttpCallback callback) {
        super(httpUtil, callback);
    }
}
