package com.mobile.auth.gatewayauth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Aliyun number-auth SDK's PhoneNumberAuthHelper (one-tap phone-number login; the
 * SDK is not served by Maven Central and needs a carrier's mobile network). It keeps the page
 * settings it is given but draws no page, and it knows no phone number: getLoginToken answers
 * failed ("600008", no mobile network) unless a test's own call to setStandInToken(token) has set
 * the token the carrier would hand out. Answers come on the calling thread.
 */
public class PhoneNumberAuthHelper {
    private static volatile String standInToken;
    private static PhoneNumberAuthHelper instance;

    private TokenResultListener tokenListener;
    private String authSDKInfo;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private final java.util.LinkedHashMap<String, AuthRegisterViewConfig> viewConfigs = new java.util.LinkedHashMap<>();
    private boolean pageShown;

    private PhoneNumberAuthHelper() {
    }

    /** For tests only: later token requests answer with this carrier token; null resets. */
    public static void setStandInToken(String token) {
        standInToken = token;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        this.authSDKInfo = info;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        viewConfigs.put(name, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void removeAuthRegisterXmlConfig() {
    }

    /**
     * The timeout is ignored here because the answers come at once; the SDK reports a failure when
     * it runs out.
     */
    public void getLoginToken(Context context, int timeout) {
        if (tokenListener == null) {
            return;
        }
        String token = standInToken;
        if (token == null) {
            tokenListener.onTokenFailed(answer(ResultCode.CODE_ERROR_NO_MOBILE_NETWORK_FAIL, "移动网络未开启", null));
            return;
        }
        pageShown = true;
        tokenListener.onTokenSuccess(answer(ResultCode.CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null));
        tokenListener.onTokenSuccess(answer(ResultCode.CODE_SUCCESS, "获取token成功", token));
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    private static String answer(String code, String msg, String token) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            json.put("msg", msg);
            if (token != null) {
                json.put("token", token);
            }
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
