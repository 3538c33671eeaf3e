package com.bratetix.lsp.sdk;

import com.bratetix.commonbase.event.SdkLoginData;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns the SDK's answer into SdkLoginData. Weibo gives its user id as "uid", which stands in for
 * the unionid; the gender "男"/"女" is sent as "1"/"0" like the app's own gender codes.
 */
class SdkAuthListener implements UMAuthListener {
    final int platform;

    SdkAuthListener(int platform) {
        this.platform = platform;
    }

    private SdkLoginData newData(int status) {
        SdkLoginData data = new SdkLoginData();
        data.sdk_status = status;
        data.sdk_platform = platform;
        return data;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
        EventBus.getDefault().post(newData(0));
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> map) {
        SdkLoginData data = newData(2);
        data.openid = map.get("openid");
        data.unionid = map.get("unionid");
        if (data.unionid == null || data.unionid.isEmpty()) {
            data.unionid = map.get("uid");
        }
        data.access_token = map.get("access_token");
        data.screen_name = map.get("screen_name");
        data.profile_image_url = map.get("profile_image_url");
        String gender = map.get("gender");
        if ("男".equals(gender)) {
            gender = "1";
        } else if ("女".equals(gender)) {
            gender = "0";
        }
        data.gender = gender;
        EventBus.getDefault().post(data);
    }

    @Override
    public void onError(SHARE_MEDIA media, int action, Throwable t) {
        EventBus.getDefault().post(newData(3));
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int action) {
        EventBus.getDefault().post(newData(1));
    }
}
