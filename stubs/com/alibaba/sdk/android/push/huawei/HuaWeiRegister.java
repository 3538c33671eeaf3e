package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

import com.alibaba.sdk.android.push.standin.PushCloud;

/**
 * Stand-in for the Aliyun mobile push SDK's Huawei vendor channel (not served by Maven Central):
 * no vendor service is present, so registering only records the channel with the push service.
 */
public class HuaWeiRegister {
    public static void register(Application application) {
        PushCloud.registerVendorChannel(application, "HuaWei");
    }
}
