/*
 * Receives the push SDK's result for registering the cloud channel and only logs it: the response
 * as the device id on success, the code and message on failure.
 */
package com.bratetix.alipush;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;

/**
 * 注册推送通道的回调，只记录结果
 */
class RegisterCallback implements CommonCallback {

    @Override
    public void onSuccess(String response) {
        Log.i(AliPushHelper.TAG, "init cloudchannel success, deviceId = " + response);
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        Log.e(AliPushHelper.TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
    }
}
