package com.bratetix.commonapp.util;

import android.app.Activity;

import com.bratetix.commonapp.cache.SaveCache;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import lib.util.ToastUtil;

/**
 * WeChat SDK payment state shared by the pay callbacks.
 */
class WxPayHelper {
    /**
     * Created and registered with the appid of the first pay order.
     */
    static IWXAPI api;

    static void showPayError(final Activity activity, final String msg) {
        // Pay callbacks can arrive off the main thread, and the toast has to be shown on it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toast(activity, msg);
            }
        });
    }

    /**
     * Forgets the pending order, so nothing waits for its result.
     */
    static void clearPayState(Activity activity) {
        // Stored through the application, not the activity.
        SaveCache.saveLastPayOrderId(activity.getApplication(), "");
    }
}
