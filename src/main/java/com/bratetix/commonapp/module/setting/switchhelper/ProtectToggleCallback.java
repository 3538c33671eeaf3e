/*
 * Confirms or rolls back the protect setting that SwitchHelper.toggleProtect stored ahead of time
 * in protectData.isOn. The value is kept when the api code equals ApiUrl.codeOk. It is inverted on
 * an error code, a parse exception or a network failure, each of which also shows the matching
 * error on helper.activity. Each path then posts protectData on the default EventBus.
 */
package com.bratetix.commonapp.module.setting.switchhelper;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.ResponseResult;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

import org.greenrobot.eventbus.EventBus;

class ProtectToggleCallback extends HttpCallback {
    final SwitchHelper helper;
    ProtectToggleCallback(SwitchHelper helper) { this.helper = helper; }

    @Override
    public void onSuccess(CallMessage callMessage, String s) {
        try {
            Gson gson = new Gson();
            ResponseResult responseResult = gson.fromJson(s, ResponseResult.class);
            
            if (responseResult.getApi_code().equals(ApiUrl.codeOk)) {
                // confirmed
            } else {
                helper.activity.showApiError(responseResult.getApi_msg());
                // This inverts the current value instead of restoring a saved one; for example, a
                // requested true becomes false.
                helper.protectData.isOn = !helper.protectData.isOn;
            }
        } catch (Exception e) {
            helper.activity.showJsonError();
            helper.protectData.isOn = !helper.protectData.isOn;
            HttpUtil.getInstance(helper.application).reportRequestError(callMessage, s);
        }
        EventBus.getDefault().post(helper.protectData);
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        helper.activity.showNetError();
        helper.protectData.isOn = !helper.protectData.isOn;
        EventBus.getDefault().post(helper.protectData);
    }
}
