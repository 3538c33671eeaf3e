/*
 * Handles the reply to loading the current user. An ok api code passes the parsed user to
 * owner.updateCache(user, true). An error code, an unreadable body or a network failure instead
 * sets owner.recommend to null and shows the matching error on owner.activity, which is the
 * activity stored on the repository rather than one captured here.
 */
package com.bratetix.commonapp.module.user;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.user.User;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

class UserLoadCallback extends HttpCallback {
    final UserRepository owner;
    UserLoadCallback(UserRepository owner) { this.owner = owner; }

    @Override
    public void onSuccess(CallMessage callMessage, String s) {
        try {
            Gson gson = new Gson();
            User user = gson.fromJson(s, User.class);
            
            if (user.getApi_code().equals(ApiUrl.codeOk)) {
                owner.updateCache(user, true);
            } else {
                owner.recommend = null;
                owner.activity.showApiError(user.getApi_msg());
            }
        } catch (Exception e) {
            owner.recommend = null;
            owner.activity.showJsonError();
            HttpUtil.getInstance(owner.application).reportRequestError(callMessage, s);
        }
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        owner.recommend = null;
        owner.activity.showNetError();
    }
}
