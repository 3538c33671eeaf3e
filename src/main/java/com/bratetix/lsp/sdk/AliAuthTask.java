/*
 * Runs Alipay sign-in on the calling thread and reports it as two SdkLoginData events. Status 0 is
 * posted before the SDK is called, then 1, 2 or 3 from its answer. On success the result text is
 * parsed as '&'-separated key=value pairs.
 */
package com.bratetix.lsp.sdk;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.bratetix.commonbase.event.SdkLoginData;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Alipay sign-in. resultStatus "9000" with result_code 200 is signed in: the Alipay user id is the
 * openid and the auth code the access token. "6001" is cancelled, anything else failed.
 */
class AliAuthTask implements Runnable {
    final Activity activity;
    final String authInfo;

    AliAuthTask(Activity activity, String authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    @Override
    public void run() {
        SdkLoginData data = new SdkLoginData();
        data.sdk_platform = LoginSdkManager.PLATFORM_ALI;
        // The start event goes out before authV2 blocks, so listeners learn of the sign-in while
        // Alipay is still open.
        data.sdk_status = 0;
        EventBus.getDefault().post(data);

        Map<String, String> answer = new AuthTask(activity).authV2(authInfo, true);
        String status = answer == null ? null : answer.get("resultStatus");
        // A new object is posted rather than the first one reused, so a subscriber holding the
        // start event never sees it change.
        data = new SdkLoginData();
        data.sdk_platform = LoginSdkManager.PLATFORM_ALI;
        if ("9000".equals(status)) {
            String result = answer.get("result");
            // For example, the result "result_code=200&user_id=2088&auth_code=abc" gives openid
            // "2088" and access token "abc". A 9000 answer with any other code counts as failed.
            if ("200".equals(field(result, "result_code"))) {
                data.sdk_status = 2;
                data.openid = field(result, "user_id");
                data.access_token = field(result, "auth_code");
            } else {
                data.sdk_status = 3;
            }
        } else if ("6001".equals(status)) {
            data.sdk_status = 1;
        } else {
            data.sdk_status = 3;
        }
        EventBus.getDefault().post(data);
    }

    /**
     * Value of key in "a=1&b=2" text, or null.
     */
    private static String field(String text, String key) {
        if (text == null) {
            return null;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' or an empty key. Only the first '=' splits, so
            // "a=b=c" gives "b=c" for key a.
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }
}
