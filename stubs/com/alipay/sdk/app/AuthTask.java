package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's AuthTask (sign-in with Alipay; the SDK is not served by Maven
 * Central). It gives no identity: authV2 answers "6001" (not authorised) unless a test's own call
 * to setStandInAuth gave one, then "9000" with a result like the SDK's.
 */
public class AuthTask {
    private static volatile String authCode;
    private static volatile String userId;

    /**
     * The activity is ignored here; the SDK uses it to open Alipay for the sign-in.
     */
    public AuthTask(Activity activity) {
    }

    /** For tests only: later sign-ins answer authorised with these; null resets. */
    public static void setStandInAuth(String code, String user) {
        authCode = code;
        userId = user;
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String code = authCode;
        if (code != null) {
            result.put("resultStatus", "9000");
            result.put("result", "success=true&result_code=200&auth_code=" + code + "&user_id=" + userId);
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
        }
        result.put("memo", "");
        return result;
    }
}
