package com.bratetix.lsp.helper;

import android.app.Application;

import standin.signin.SignIn;

/**
 * Sets up the social sign-in services (QQ, WeChat and Weibo sign-in) once for the app.
 */
public class LspHelper {

    public static void init(Application application, String appKey, String channel) {
        // Call before LoginSdkManager signs anyone in; SignIn is set up only here.
        SignIn.setUp(application, appKey);
    }
}
