package com.bratetix.commonapp.util;

import lib.okhttp.simple.HttpCallback;

/**
 * Network interceptor of getAsyncWithTag: reports download progress like GetAsyncInterceptor.
 */
class TagRequestInterceptor extends GetAsyncInterceptor {

    /**
     * Adds no behaviour; only the name differs from GetAsyncInterceptor.
     */
    TagRequestInterceptor(HttpUtil httpUtil, HttpCallback callback) {
        super(httpUtil, callback);
    }
}
