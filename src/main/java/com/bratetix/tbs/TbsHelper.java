/*
 * Static helpers around the QbSdk web engine: one wipes all WebView caches, and the other starts
 * engine initialization with an X5InitCallback.
 */
package com.bratetix.tbs;

import android.app.Application;

import com.tencent.smtt.sdk.QbSdk;

public class TbsHelper {

    public static void clearWebCache(Application application){
        QbSdk.clearAllWebViewCache(application, true);
    }

    public static void initX5Environment(Application app) {

        QbSdk.initX5Environment(app, new X5InitCallback(app));
    }

}
