/*
 * Background task that decodes the three HomeWebTipActivity images from drawable resources into
 * the activity's shared bitmaps holder. It then posts the holder on EventBus, where the activity's
 * main-thread subscriber shows it.
 */
package com.bratetix.commonapp.widget.dialog.web;

import android.graphics.Bitmap;

import com.bratetix.commonapp.R;

import lib.util.BitmapUtil;

import org.greenrobot.eventbus.EventBus;

class HomeWebTipBitmapLoader implements Runnable {
    final HomeWebTipActivity activity;

    HomeWebTipBitmapLoader(HomeWebTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Creates the holder if onDestroy or an earlier run has not left one.
        if (activity.bitmaps == null) {
            activity.bitmaps = new BitmapData();
        }

        Bitmap bitmap1 = activity.bitmaps.bitmap1;
        // Only a missing or recycled bitmap is decoded again. A bitmap already loaded is reused.
        if (bitmap1 == null || bitmap1.isRecycled()) {
            bitmap1 = BitmapUtil.resToBitmapHD(activity.getResources(), R.drawable.home_web_tip_bg_top);
            activity.bitmaps.bitmap1 = bitmap1;
        }

        Bitmap bitmap2 = activity.bitmaps.bitmap2;
        if (bitmap2 == null || bitmap2.isRecycled()) {
            bitmap2 = BitmapUtil.resToBitmapHD(activity.getResources(), R.drawable.home_web_tip_bg_mid);
            activity.bitmaps.bitmap2 = bitmap2;
        }

        Bitmap bitmap3 = activity.bitmaps.bitmap3;
        if (bitmap3 == null || bitmap3.isRecycled()) {
            bitmap3 = BitmapUtil.resToBitmapHD(activity.getResources(), R.drawable.home_web_tip_bg_bottom);
            activity.bitmaps.bitmap3 = bitmap3;
        }

        // The same holder object is posted, so the subscriber sees exactly what is stored in the
        // activity.
        EventBus.getDefault().post(activity.bitmaps);
    }
}
