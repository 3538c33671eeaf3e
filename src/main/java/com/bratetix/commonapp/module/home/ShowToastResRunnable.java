/*
 * Runnable that resolves a string resource and shows it as a short toast through ToastUtil; any
 * exception, such as an unknown resource id, is logged under the BaseFlutterActivity tag instead
 * of leaving run.
 */
package com.bratetix.commonapp.module.home;

import android.util.Log;

import com.bratetix.commonbase.toast.ToastUtil;

class ShowToastResRunnable implements Runnable {
    final BaseFlutterActivity activity;
    final int res;

    ShowToastResRunnable(BaseFlutterActivity flutterActivity, int strRes) {
        activity = flutterActivity;
        res = strRes;
    }

    @Override
    public void run() {
        try {
            ToastUtil.getInstance(activity.getApplication()).showShort(activity.getResources().getString(res));
        } catch (Exception e) {
            Log.e("BaseFlutterActivity", "showToastShort: ", e);

        }
    }
}
