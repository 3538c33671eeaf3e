package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.standin.PushCloud;

/**
 * Stand-in for the Aliyun mobile push SDK's entry point (not served by Maven Central).
 */
public class PushServiceFactory {
    private static CloudPushService service;

    /** Must run before getCloudPushService. */
    public static void init(Context context) {
        PushCloud.init(context.getApplicationContext());
        service = PushCloud.service();
    }

    /** The push service; null before init. */
    public static CloudPushService getCloudPushService() {
        return service;
    }
}
