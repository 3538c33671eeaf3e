package com.bratetix.lsp.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import standin.signin.SignIn;

/**
 * Signs the user in with QQ (platform 0), WeChat (1), Weibo (2) or Alipay (3). Every step is posted
 * on EventBus as SdkLoginData: 0 started, 1 cancelled, 2 signed in, 3 failed.
 */
public class LoginSdkManager {
    public static final int PLATFORM_QQ = 0;
    public static final int PLATFORM_WEIXIN = 1;
    public static final int PLATFORM_SINA = 2;
    /**
     * These match SdkLoginData.sdk_platform.
     */
    public static final int PLATFORM_ALI = 3;

    Application application;
    /**
     * False until init and after release.
     */
    private boolean ready;

    public LoginSdkManager(Application application) {
        this.application = application;
    }

    public void init() {
        ready = true;
    }

    /**
     * The social platforms can be used from init until release.
     */
    public boolean isQQEnabled() {
        return ready;
    }

    public boolean isWeixinEnabled() {
        return ready;
    }

    public boolean isSinaEnabled() {
        return ready;
    }

    public void loginQQ(Activity activity) {
        login(activity, SignIn.Platform.QQ, PLATFORM_QQ);
    }

    public void loginWeixin(Activity activity) {
        login(activity, SignIn.Platform.WEIXIN, PLATFORM_WEIXIN);
    }

    public void loginSina(Activity activity) {
        login(activity, SignIn.Platform.SINA, PLATFORM_SINA);
    }

    private void login(Activity activity, SignIn.Platform media, int platform) {
        // Every QQ, WeChat or Weibo sign-in sets ready again, so sign-in works without an earlier
        // init and after release.
        init();
        SignIn.signIn(activity, media, new SdkAuthListener(platform));
    }

    /**
     * Alipay sign-in with the auth string the server signed; runs on a worker thread, because the
     * Alipay SDK blocks.
     */
    public void loginAli(Activity activity, String authInfo) {
        // Alipay sign-in neither sets nor checks ready.
        new Thread(new AliAuthTask(activity, authInfo)).start();
    }

    /**
     * The sign-in services answer through SdkAuthListener; nothing comes back in activity results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        // Only clears the flag; sign-in remains possible, since login sets it again.
        ready = false;
    }
}
