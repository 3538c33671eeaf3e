/*
 * Confirms or rolls back the privacy setting that SwitchHelper.togglePrivacy has already written
 * into privacyData.isOn before sending the request. A reply whose api code equals ApiUrl.codeOk
 * leaves that value alone. An error code, an unreadable body or a network failure shows the
 * matching error on helper.activity and inverts isOn. Every path ends by posting
 * helper.privacyData on the default EventBus.
 */
package com.bratetix.commonapp.module.setting.switchhelper;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.ResponseResult;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

import org.greenrobot.eventbus.EventBus;

class PrivacyToggleCallback extends HttpCallback {
    final SwitchHelper helper;

    PrivacyToggleCallback(SwitchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(CallMessage callMessage, String s) {
        try {
            Gson gson = new Gson();
            ResponseResult responseResult = gson.fromJson(s, ResponseResult.class);

            if (responseResult.getApi_code().equals(ApiUrl.codeOk)) {
                //设置成功
            } else {
                helper.activity.showApiError(responseResult.getApi_msg());
                // 恢复成原来的状态
                helper.privacyData.isOn = !helper.privacyData.isOn;
            }
        } catch (Exception e) {
            // If parsing yields null or getApi_code() returns null, the equals call throws and
            // ends up here as well, so the raw body s is reported along with the request.
            helper.activity.showJsonError();
            // 恢复成原来的状态
            helper.privacyData.isOn = !helper.privacyData.isOn;
            HttpUtil.getInstance(helper.application).reportRequestError(callMessage, s);
        }

        EventBus.getDefault().post(helper.privacyData);
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        helper.activity.showNetError();
        // 恢复成原来的状态
        helper.privacyData.isOn = !helper.privacyData.isOn;
        EventBus.getDefault().post(helper.privacyData);
    }
}
