/*
 * Stores the user parsed from a profile reply in owner.otherUserData.user and posts otherUserData
 * on the default EventBus on every path. The user is kept only when the api code is ok and its
 * nickname is neither null nor empty. In every other case, including parse exceptions and network
 * failures, user is set to null, so subscribers never see an older profile.
 */
package com.bratetix.commonapp.module.user;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.user.User;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

class UserProfileCallback extends HttpCallback {
    final UserRepository owner;
    UserProfileCallback(UserRepository owner) { this.owner = owner; }

    @Override
    public void onSuccess(CallMessage callMessage, String s) {
        try {
            Gson gson = new Gson();
            User user = gson.fromJson(s, User.class);
            
            if (user.getApi_code().equals(ApiUrl.codeOk)) {
                // For example, an ok reply with nickname "" is treated like a failure and leaves
                // user null.
                if (!StringUtil.isEmptyOrNull(user.nickname)) {
                    owner.otherUserData.user = user;
                } else {
                    owner.otherUserData.user = null;
                }
            } else {
                owner.otherUserData.user = null;
            }
        } catch (Exception e) {
            owner.otherUserData.user = null;
            HttpUtil.getInstance(owner.application).reportRequestError(callMessage, s);
        }
        EventBus.getDefault().post(owner.otherUserData);
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        owner.otherUserData.user = null;
        EventBus.getDefault().post(owner.otherUserData);
    }
}
