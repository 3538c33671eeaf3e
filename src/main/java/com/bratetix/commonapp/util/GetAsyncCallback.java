package com.bratetix.commonapp.util;

import android.util.Log;

import java.io.IOException;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of an asynchronous request. The body goes to onSuccess unless its api_code is 505 (logged
 * in elsewhere), which goes to HttpUtil.handleLoginExpired instead; I/O failures go to onFailure.
 * Runs on OkHttp's thread. A null callback ignores the answer.
 */
class GetAsyncCallback implements Callback {
    final HttpUtil httpUtil;
    final HttpCallback callback;

    GetAsyncCallback(HttpUtil httpUtil, HttpCallback callback) {
        this.httpUtil = httpUtil;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e(HttpUtil.TAG_HTTP_RES, e.toString(), e);
        if (callback != null) {
            callback.onFailure(new CallMessage(call), e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body and closes it, so it is read once and kept here.
        String body = response.body().string();
        Log.d(HttpUtil.TAG_HTTP_RES, body);
        // With no callback, even a 505 answer is dropped and never reaches handleLoginExpired.
        if (callback != null) {
            // A body that fails isValidApiResponse goes only to handleLoginExpired, and the
            // callback hears nothing.
            if (httpUtil.isValidApiResponse(body)) {
                callback.onSuccess(new CallMessage(call), body);
            } else {
                httpUtil.handleLoginExpired(body);
            }
        }
    }
}
