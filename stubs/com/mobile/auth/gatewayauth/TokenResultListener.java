package com.mobile.auth.gatewayauth;

/**
 * Stand-in for the Aliyun number-auth SDK's token callback (see PhoneNumberAuthHelper).
 */
public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
