/*
 * Sends three on/off settings to the server, and each toggle follows the same steps: remember the
 * calling activity, create its data object once, set isOn to the wanted value right away, then
 * issue an async GET. The GET's callback keeps or inverts that value and posts it. The callbacks
 * in this package read the data objects, activity and application directly from these fields when
 * the reply arrives.
 */
package com.bratetix.commonapp.module.setting.switchhelper;

import android.app.Application;

import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.util.HttpUtil;
import com.bratetix.commonbase.activity.base.BaseActivity;

import lib.okhttp.simple.RequestParam;

public class SwitchHelper {
    Application application;
    /**
     * Each toggle call overwrites this, so a callback shows errors on the activity of the latest
     * call, not necessarily the one that started its request.
     */
    BaseActivity activity;
    PrivateToggleData privacyData;
    ProtectToggleData protectData;
    PushToggleData pushData;

    public SwitchHelper(Application application) {
        this.application = application;
    }

    public void togglePrivacy(BaseActivity activity, boolean isOn) {
        this.activity = activity;
        if (privacyData == null) {
            privacyData = new PrivateToggleData();
        }
        privacyData.isOn = isOn;
        RequestParam params = new HttpUtil.ActionParam();
        String open;
        if (isOn) {
            open = "1";
        } else {
            open = "0";
        }
        // For example, isOn true sends open=1 and false sends open=0.
        params.add("open", open);
        HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + "v5/privacy/option?", params, new PrivacyToggleCallback(this));
    }

    public void toggleProtect(BaseActivity activity, boolean isOn) {
        this.activity = activity;
        if (protectData == null) {
            protectData = new ProtectToggleData();
        }
        protectData.isOn = isOn;
        RequestParam params = new HttpUtil.ActionParam();
        String open;
        if (isOn) {
            open = "1";
        } else {
            open = "0";
        }
        params.add("open", open);
        HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + "v5/protect?", params, new ProtectToggleCallback(this));
    }

    public void togglePush(BaseActivity activity, boolean isOn) {
        this.activity = activity;
        if (pushData == null) {
            pushData = new PushToggleData();
        }
        pushData.isOn = isOn;
        RequestParam params = new HttpUtil.ActionParam();
        String open;
        if (isOn) {
            open = "1";
        } else {
            open = "0";
        }
        // The push endpoint takes the flag under the name on_off rather than open.
        params.add("on_off", open);
        HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + "v5/user/switch/push?", params, new PushToggleCallback(this));
    }
}
