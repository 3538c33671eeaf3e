package com.bratetix.commonapp.util;

import java.io.IOException;

import lib.glide.ProgressResponseBody;
import lib.okhttp.simple.HttpCallback;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of getAsync: the answer's body reports how much of it has been read to the
 * callback's onProgress.
 */
class GetAsyncInterceptor implements Interceptor {
    final HttpCallback callback;

    /**
     * httpUtil is not kept.
     */
    GetAsyncInterceptor(HttpUtil httpUtil, HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // With no callback there is nothing to report to, so the body is passed on unwrapped.
        if (callback == null || response.body() == null) {
            return response;
        }
        // Progress follows how much the reader has consumed, not what has arrived.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), callback)).build();
    }
}
