package com.alibaba.sdk.android.push.register;

import android.content.Context;

import com.alibaba.sdk.android.push.standin.PushCloud;

/**
 * Stand-in for the Aliyun mobile push SDK's vivo vendor channel (not served by Maven Central):
 * no vendor service is present, so registering only records the channel with the push service.
 */
public class VivoRegister {
    public static void register(Context context) {
        PushCloud.registerVendorChannel(context, "Vivo");
    }
}
