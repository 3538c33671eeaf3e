package com.bratetix.commonapp.util;

import lib.okhttp.simple.HttpCallback;

/**
 * Network interceptor of downloadFile: reports download progress like GetAsyncInterceptor.
 */
class DownloadInterceptor extends GetAsyncInterceptor {

    /**
     * Adds no behaviour; only the name differs from GetAsyncInterceptor.
     */
    DownloadInterceptor(HttpUtil httpUtil, HttpCallback callback) {
        super(httpUtil, callback);
    }
}
