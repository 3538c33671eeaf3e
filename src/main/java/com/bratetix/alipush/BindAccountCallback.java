/*
 * Receives the push SDK's result for binding an account and only logs it: the response on success,
 * the error code and message on failure.
 */
package com.bratetix.alipush;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;

/**
 * 绑定账号的回调，只记录结果
 */
class BindAccountCallback implements CommonCallback {

    @Override
    public void onSuccess(String response) {
        Log.i(AliPushHelper.TAG, "bind account success" + response);
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        Log.e(AliPushHelper.TAG, " :bind account failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
    }
}
