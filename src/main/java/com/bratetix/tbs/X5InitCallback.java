package com.bratetix.tbs;

import android.app.Application;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Told when the X5 kernel has started; when X5 is not available the pages run on the system
 * WebView, which is only logged.
 */
class X5InitCallback implements QbSdk.PreInitCallback {
    final Application application;

    X5InitCallback(Application application) {
        this.application = application;
    }

    @Override
    public void onCoreInitFinished() {
        // Logged under TbsHelper's name so these lines sit with its other log output.
        Log.d(TbsHelper.class.getName(), "X5 core init finished");
    }

    @Override
    public void onViewInitFinished(boolean isX5) {
        // isX5 false means pages run on the system WebView.
        Log.d(TbsHelper.class.getName(), "X5 view init finished, x5 kernel: " + isX5);
    }
}
