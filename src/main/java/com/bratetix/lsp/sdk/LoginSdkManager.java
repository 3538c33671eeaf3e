package com.bratetix.lsp.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Signs the user in with QQ (platform 0), WeChat (1), Weibo (2) or Alipay (3). Every step is posted
 * on EventBus as SdkLoginData: 0 started, 1 cancelled, 2 signed in, 3 failed.
 */
public class LoginSdkManager {
    public static final int PLATFORM_QQ = 0;
    public static final int PLATFORM_WEIXIN = 1;
    public static final int PLATFORM_SINA = 2;
    public static final int PLATFORM_ALI = 3;

    Application application;
    private UMShareAPI shareAPI;

    public LoginSdkManager(Application application) {
        this.application = application;
    }

    public void init() {
        if (shareAPI == null) {
            shareAPI = UMShareAPI.get(application);
        }
    }

    /**
     * The social platforms can be used once the SDK is set up.
     */
    public boolean isQQEnabled() {
        return shareAPI != null;
    }

    public boolean isWeixinEnabled() {
        return shareAPI != null;
    }

    public boolean isSinaEnabled() {
        return shareAPI != null;
    }

    public void loginQQ(Activity activity) {
        login(activity, SHARE_MEDIA.QQ, PLATFORM_QQ);
    }

    public void loginWeixin(Activity activity) {
        login(activity, SHARE_MEDIA.WEIXIN, PLATFORM_WEIXIN);
    }

    public void loginSina(Activity activity) {
        login(activity, SHARE_MEDIA.SINA, PLATFORM_SINA);
    }

    private void login(Activity activity, SHARE_MEDIA media, int platform) {
        init();
        shareAPI.getPlatformInfo(activity, media, new SdkAuthListener(platform));
    }

    /**
     * Alipay sign-in with the auth string the server signed; runs on a worker thread, because the
     * Alipay SDK blocks.
     */
    public void loginAli(Activity activity, String authInfo) {
        new Thread(new AliAuthTask(activity, authInfo)).start();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareAPI != null) {
            shareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void release() {
        if (shareAPI != null) {
            shareAPI.release();
            shareAPI = null;
        }
    }
}
