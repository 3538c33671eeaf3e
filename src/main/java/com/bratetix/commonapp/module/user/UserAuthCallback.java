/*
 * Turns the reply to an auth request into a toast on the activity given at construction, using
 * owner's toast methods. An ok api code toasts the server message as a result, and any other code
 * toasts it as an error. An unreadable body toasts a JSON error and reports the body, and a
 * network failure toasts a network error. Nothing is cached or posted.
 */
package com.bratetix.commonapp.module.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.ResponseResult;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

class UserAuthCallback extends HttpCallback {
    final UserRepository owner;
    final Activity activity;
    UserAuthCallback(UserRepository owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallMessage callMessage, String s) {
        try {
            Gson gson = new Gson();
            ResponseResult responseResult = gson.fromJson(s, ResponseResult.class);
            
            if (responseResult.getApi_code().equals(ApiUrl.codeOk)) {
                owner.toastApiResult(activity, responseResult.getApi_msg());
            } else {
                owner.toastApiError(activity, responseResult.getApi_msg());
            }
        } catch (Exception e) {
            owner.toastJsonError(activity);
            HttpUtil.getInstance(owner.application).reportRequestError(callMessage, s);
        }
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        owner.toastNetError(activity);
    }
}
