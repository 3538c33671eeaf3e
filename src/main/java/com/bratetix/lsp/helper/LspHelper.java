package com.bratetix.lsp.helper;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

/**
 * Sets up the social sign-in SDK once for the app (UMeng, which carries QQ, WeChat and Weibo
 * sign-in).
 */
public class LspHelper {

    public static void init(Application application, String appKey, String channel) {
        UMConfigure.init(application, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
