package com.alibaba.sdk.android.push.register;

import android.content.Context;

import com.alibaba.sdk.android.push.standin.PushCloud;

/**
 * Stand-in for the Aliyun mobile push SDK's OPPO vendor channel (not served by Maven Central):
 * no vendor service is present, so registering only records the channel with the push service.
 */
public class OppoRegister {
    /**
     * appKey and appSecret are ignored here; the SDK uses them to register with OPPO push.
     */
    public static void register(Context context, String appKey, String appSecret) {
        PushCloud.registerVendorChannel(context, "Oppo");
    }
}
