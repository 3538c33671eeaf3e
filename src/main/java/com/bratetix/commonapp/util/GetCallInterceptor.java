package com.bratetix.commonapp.util;

import lib.okhttp.simple.HttpCallback;

/**
 * Network interceptor of newGetCall: reports download progress like GetAsyncInterceptor.
 */
class GetCallInterceptor extends GetAsyncInterceptor {

    GetCallInterceptor(HttpUtil httpUtil, HttpCallback callback) {
        super(httpUtil, callback);
    }
}
