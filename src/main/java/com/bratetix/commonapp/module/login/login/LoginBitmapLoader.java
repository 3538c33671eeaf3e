/*
 * Runnable that makes sure the login activity holds a usable background bitmap, then posts its
 * BitmapData holder on the default EventBus.
 */
package com.bratetix.commonapp.module.login.login;

import android.graphics.Bitmap;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.launcher.launch.BitmapData;

import lib.util.BitmapUtil;

import org.greenrobot.eventbus.EventBus;

class LoginBitmapLoader implements Runnable {
    final LoginActivity activity;

    LoginBitmapLoader(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void run() {
        if (activity.bitmapData == null) {
            activity.bitmapData = new BitmapData();
        }
        // A recycled bitmap cannot be drawn, so it is decoded again like a missing one; a live
        // bitmap is reused without decoding.
        if (activity.bitmapData.bitmap == null || activity.bitmapData.bitmap.isRecycled()) {
            Bitmap bitmap = BitmapUtil.resToBitmapHD(activity.getResources(), R.drawable.login_bg);
            activity.bitmapData.bitmap = bitmap;
        }
        EventBus.getDefault().post(activity.bitmapData);
    }
}
