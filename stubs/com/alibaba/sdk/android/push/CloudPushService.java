package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Stand-in for the Aliyun mobile push SDK's service (not served by Maven Central): device
 * registration (answered with a device id) and the account alias bound to the device. Backed by
 * {@link com.alibaba.sdk.android.push.standin.PushCloud}.
 */
public interface CloudPushService {
    /** Registers this device; the callback gets the device id. */
    void register(Context context, CommonCallback callback);

    /** Binds an account to this device, replacing any bound before. */
    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    /** The device id given at registration; empty before it. */
    String getDeviceId();
}
