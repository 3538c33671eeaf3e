/*
 * Loads the tip image on a pool thread into the activity's shared BitmapData holder, then posts
 * that holder on the default EventBus so the activity's main-thread subscriber can show it.
 */
package com.bratetix.commonapp.widget.activity.tip;

import android.graphics.Bitmap;

import com.bratetix.commonapp.R;

import lib.util.BitmapUtil;

import org.greenrobot.eventbus.EventBus;

class TipBitmapLoader implements Runnable {
    final TipNoCloseActivity activity;

    TipBitmapLoader(TipNoCloseActivity tipNoCloseActivity) {
        activity = tipNoCloseActivity;
    }

    @Override
    public void run() {
        if (activity.bitmapData == null) {
            activity.bitmapData = new BitmapData();
        }
        // Decodes again only when there is no bitmap or it was recycled, so a repeat run reuses
        // the live one.
        if (activity.bitmapData.bitmap == null || activity.bitmapData.bitmap.isRecycled()) {
            Bitmap bitmap = BitmapUtil.resToBitmapHD(activity.getResources(), R.drawable.role_zw_ing);
            activity.bitmapData.bitmap = bitmap;
        }
        EventBus.getDefault().post(activity.bitmapData);
    }
}
