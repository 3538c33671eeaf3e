/*
 * Handles the avatar or cover upload answer on the callback thread. Messages go out only when the
 * activity is an AbsActivity, whose toast methods move themselves to the main thread through
 * runOnMain. Any other activity gets no message on refusal, parse error or failure.
 */
package com.bratetix.commonapp.upload.avatar;

import android.app.Activity;

import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.ResponseResult;
import com.bratetix.commonbase.activity.abs.AbsActivity;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import lib.util.DateUtil;

/**
 * Answer of an avatar upload: on "200" the cached user's avatar stamp changes so avatar URLs load
 * the new picture; otherwise the server's message or the network error is shown.
 */
class AvatarUploadCallback extends HttpCallback {
    final Activity activity;

    AvatarUploadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallMessage callMessage, String body) {
        try {
            ResponseResult response = new Gson().fromJson(body, ResponseResult.class);
            if (ApiUrl.codeOk.equals(response.getApi_code())) {
                UserCache cache = UserCache.getInstance().getCache();
                // Only a valid cached user gets the new stamp; otherwise the success passes
                // without any effect.
                if (cache.validUser()) {
                    // The current time in milliseconds as a string, so each upload gives a new
                    // value. Nothing is shown to the user on success.
                    cache.update_avatar_time = String.valueOf(DateUtil.getCurrentMS());
                    UserCache.getInstance().saveCache(cache);
                }
            } else if (activity instanceof AbsActivity) {
                ((AbsActivity) activity).showToast(response.getApi_msg());
            }
        } catch (Exception e) {
            if (activity instanceof AbsActivity) {
                ((AbsActivity) activity).showParseError();
            }
        }
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        if (activity instanceof AbsActivity) {
            ((AbsActivity) activity).showNetError();
        }
    }
}
