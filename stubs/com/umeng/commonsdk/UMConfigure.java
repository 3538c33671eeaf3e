package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the UMeng common SDK's set-up call, under the social sign-in stand-in (see
 * com.umeng.socialize.UMShareAPI); UMeng's SDKs are not served by Maven Central. It only records
 * that the app set it up.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean initialized;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static boolean getInitStatus() {
        return initialized;
    }
}
