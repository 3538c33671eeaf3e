/*
 * Confirms or rolls back the push setting that SwitchHelper.togglePush stored ahead of time in
 * pushData.isOn. An ok api code keeps the value. An error code or a bad body shows an error and
 * inverts it, and onFailure does the same for a network failure. pushData is posted on the default
 * EventBus afterwards on every path, so subscribers get the final state.
 */
package com.bratetix.commonapp.module.setting.switchhelper;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.ResponseResult;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

import org.greenrobot.eventbus.EventBus;

class PushToggleCallback extends HttpCallback {
    final SwitchHelper helper;
    PushToggleCallback(SwitchHelper helper) { this.helper = helper; }

    @Override
    public void onSuccess(CallMessage callMessage, String s) {
        try {
            Gson gson = new Gson();
            ResponseResult responseResult = gson.fromJson(s, ResponseResult.class);
            
            if (responseResult.getApi_code().equals(ApiUrl.codeOk)) {
                // confirmed
            } else {
                helper.activity.showApiError(responseResult.getApi_msg());
                helper.pushData.isOn = !helper.pushData.isOn;
            }
        } catch (Exception e) {
            helper.activity.showJsonError();
            helper.pushData.isOn = !helper.pushData.isOn;
            // Only the parse path reports the raw body; onFailure has no body to send.
            HttpUtil.getInstance(helper.application).reportRequestError(callMessage, s);
        }
        EventBus.getDefault().post(helper.pushData);
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        helper.activity.showNetError();
        helper.pushData.isOn = !helper.pushData.isOn;
        EventBus.getDefault().post(helper.pushData);
    }
}
