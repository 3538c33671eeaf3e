/*
 * Checks the current account against the server and acts on the reply. An ok api code stores the
 * returned user through owner.updateCache(user, false). Any other code marks the cached account
 * invalid, saves the cache and opens the activity registered as ACCOUNTVERIFYACTIVITY over the top
 * of the activity stack. Both branches reset owner.retryCount, while a parse exception or a
 * network failure increments it and calls owner.refreshUser() again.
 */
package com.bratetix.commonapp.module.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.user.User;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

class AccountVerifyCallback extends HttpCallback {
    final UserRepository owner;
    AccountVerifyCallback(UserRepository owner) { this.owner = owner; }

    @Override
    public void onSuccess(CallMessage callMessage, String s) {
        try {
            Gson gson = new Gson();
            User user = gson.fromJson(s, User.class);
            
            if (user.getApi_code().equals(ApiUrl.codeOk)) {
                owner.updateCache(user, false);
            } else {
                // 帐号失效
                UserCache userCache = UserCache.getInstance().getCache();
                userCache.isValied = false;
                UserCache.getInstance().saveCache(userCache);

                Activity activity = App.getInstance().getActivityStack().peek();
                ActivityRegistry.createActivity("ACCOUNTVERIFYACTIVITY").open(activity, null);
            }
            owner.retryCount = 0;
        } catch (Exception e) {
            // Any exception thrown in the success branch, for example by updateCache or by opening
            // the activity, also lands here and starts a retry.
            owner.retryCount++;
            owner.refreshUser(); // 失败再重试一次
            HttpUtil.getInstance(owner.application).reportRequestError(callMessage, s);
        }
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        owner.retryCount++;
        owner.refreshUser(); // 失败再重试一次
    }
}
