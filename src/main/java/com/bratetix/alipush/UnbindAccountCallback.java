/*
 * Receives the push SDK's result for unbinding an account and only logs it: the response on
 * success, the error code and message on failure.
 */
package com.bratetix.alipush;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;

/**
 * 解绑账号的回调，只记录结果
 */
class UnbindAccountCallback implements CommonCallback {

    @Override
    public void onSuccess(String response) {
        Log.i(AliPushHelper.TAG, "unbind account success" + response);
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        Log.e(AliPushHelper.TAG, " :unbind account failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
    }
}
