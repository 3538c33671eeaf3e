package com.bratetix.phone_auth_login;

import android.app.Activity;

import com.bratetix.phone_auth_login.ui.BaseAuthPage;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * One-tap phone-number login over the Aliyun number-auth SDK: shows the styled auth page and, when
 * the carrier hands out a token, posts PhoneAuthResultEvent for the login screen.
 */
public class PhoneAuthHelper {
    /**
     * Milliseconds the SDK may take to get the token.
     */
    static final int TOKEN_TIMEOUT = 5000;

    final Activity activity;
    PhoneNumberAuthHelper authHelper;
    private BaseAuthPage authPage;
    private String authSecret;

    public PhoneAuthHelper(Activity activity) {
        this.activity = activity;
    }

    public void setAuthSecret(String authSecret) {
        this.authSecret = authSecret;
        // Before the first login only the field is set; login() then hands it to the SDK.
        if (authHelper != null) {
            authHelper.setAuthSDKInfo(authSecret);
        }
    }

    /**
     * Sets up the SDK and the portrait page on first use, then asks for the login token; the answer
     * arrives in PhoneTokenListener.
     */
    public void login() {
        if (authHelper == null) {
            // The listener is built only here, so every callback reaches this helper. Callbacks
            // come after getLoginToken below, when authHelper is already assigned.
            authHelper = PhoneNumberAuthHelper.getInstance(activity.getApplicationContext(), new PhoneTokenListener(this));
            authHelper.setAuthSDKInfo(authSecret);
        }
        if (authPage == null) {
            // Page style 0 is made once and reused, while setupPage still runs on every login.
            authPage = BaseAuthPage.createPage(0, activity, authHelper);
        }
        authPage.setupPage();
        authHelper.getLoginToken(activity, TOKEN_TIMEOUT);
    }
}
