/*
 * Runnable that shows a ready string as a short toast through ToastUtil; any exception is caught
 * and logged under the BaseFlutterActivity tag, so it does not propagate out of run.
 */
package com.bratetix.commonapp.module.home;

import android.util.Log;

import com.bratetix.commonbase.toast.ToastUtil;

class ShowToastRunnable implements Runnable {
    final BaseFlutterActivity activity;
    final String str;

    ShowToastRunnable(BaseFlutterActivity flutterActivity, String strStr) {
        activity = flutterActivity;
        str = strStr;
    }

    @Override
    public void run() {
        try {
            ToastUtil.getInstance(activity.getApplication()).showShort(str);
        } catch (Exception e) {
            Log.e("BaseFlutterActivity", "showToastShort: ", e);

        }
    }
}
