package com.mobile.auth.gatewayauth;

/**
 * Stand-in for the Aliyun number-auth SDK's result codes (see PhoneNumberAuthHelper).
 */
public class ResultCode {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    public static final String CODE_ERROR_NO_MOBILE_NETWORK_FAIL = "600008";
    public static final String CODE_ERROR_USER_CANCEL = "700000";
}
