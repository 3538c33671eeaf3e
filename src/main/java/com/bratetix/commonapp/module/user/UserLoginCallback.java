/*
 * Handles a login reply like a user load, calling updateCache(user, true) on an ok api code. Error
 * codes, unreadable bodies and network failures clear owner.recommend and show the error as a
 * toast on the activity captured at construction, so a later change to owner.activity does not
 * redirect the toast.
 */
package com.bratetix.commonapp.module.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.user.User;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

class UserLoginCallback extends HttpCallback {
    final UserRepository owner;
    final Activity activity;
    UserLoginCallback(UserRepository owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallMessage callMessage, String s) {
        try {
            Gson gson = new Gson();
            User user = gson.fromJson(s, User.class);
            
            if (user.getApi_code().equals(ApiUrl.codeOk)) {
                owner.updateCache(user, true);
            } else {
                owner.recommend = null;
                owner.toastApiError(activity, user.getApi_msg());
            }
        } catch (Exception e) {
            owner.recommend = null;
            owner.toastJsonError(activity);
            // The raw body s is reported together with the request; onFailure has no body and
            // reports nothing.
            HttpUtil.getInstance(owner.application).reportRequestError(callMessage, s);
        }
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        owner.recommend = null;
        owner.toastNetError(activity);
    }
}
