/*
 * Handles the HTTP result of a ScanRequest on behalf of the activity that sent it. If api_code
 * equals ApiUrl.codeOk, it posts the request's successEvent on the default EventBus. Any other
 * code shows the API message, and a network failure shows a network error.
 */
package com.bratetix.commonapp.module.qrcode;

import android.app.Activity;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.ResponseResult;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

import org.greenrobot.eventbus.EventBus;

class ScanRequestCallback extends HttpCallback {
    final ScanRequest request;
    final Activity activity;

    ScanRequestCallback(ScanRequest request, Activity activity) {
        this.request = request;
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallMessage cb, String res) {
        try {
            // Unparseable JSON or a null result throws into the catch, which shows a JSON error
            // and reports the call with its raw body. A null api_code throws nothing and takes the
            // API-error path.
            ResponseResult result = new Gson().fromJson(res, ResponseResult.class);
            if (!ApiUrl.codeOk.equals(result.getApi_code())) {
                request.toastApiError(activity, result.getApi_msg());
                return;
            }
            EventBus.getDefault().post(this.request.successEvent);
        } catch (Exception e) {
            request.toastJsonError(activity);
            HttpUtil.getInstance(this.request.application).reportRequestError(cb, res);
        }
    }

    @Override
    public void onFailure(CallMessage cb, Throwable e) {
        request.toastNetError(activity);
    }
}
