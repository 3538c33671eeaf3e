package com.bratetix.commonbase.event;

/**
 * Outcome of a third-party sign-in, posted on the EventBus.
 */
public class SdkLoginData {
    /** 0 started, 1 cancelled, 2 signed in, 3 failed */
    public int sdk_status;
    /** 0 QQ, 1 WeChat, 2 Sina Weibo */
    public int sdk_platform;
    /**
     * Filled only when sdk_status is 2; Alipay (sdk_platform 3) fills only openid and
     * access_token.
     */
    public String unionid;
    public String openid;
    public String access_token;
    public String screen_name;
    public String profile_image_url;
    public String gender;
}
