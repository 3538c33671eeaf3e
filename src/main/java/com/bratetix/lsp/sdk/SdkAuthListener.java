/*
 * Converts the sign-in service's callbacks into SdkLoginData posts on EventBus. Each post is
 * tagged with the platform number fixed at construction. Start, success and cancel each post one
 * event.
 */
package com.bratetix.lsp.sdk;

import com.bratetix.commonbase.event.SdkLoginData;

import standin.signin.SignIn;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns the sign-in service's answer into SdkLoginData (0 started, 1 cancelled, 2 signed in).
 */
class SdkAuthListener implements SignIn.Listener {
    final int platform;

    SdkAuthListener(int platform) {
        this.platform = platform;
    }

    /**
     * Each call builds its own object, so no two posts share one.
     */
    private SdkLoginData newData(int status) {
        SdkLoginData data = new SdkLoginData();
        data.sdk_status = status;
        data.sdk_platform = platform;
        return data;
    }

    @Override
    public void onStart(SignIn.Platform media) {
        EventBus.getDefault().post(newData(0));
    }

    @Override
    public void onSignedIn(SignIn.Platform media, SignIn.Identity identity) {
        // Copies the identity into the event, with nickname becoming screen_name and avatarUrl
        // becoming profile_image_url.
        SdkLoginData data = newData(2);
        data.openid = identity.openid;
        data.unionid = identity.unionid;
        data.access_token = identity.accessToken;
        data.screen_name = identity.nickname;
        data.profile_image_url = identity.avatarUrl;
        data.gender = identity.gender;
        EventBus.getDefault().post(data);
    }

    @Override
    public void onCancel(SignIn.Platform media) {
        EventBus.getDefault().post(newData(1));
    }
}
