/*
 * Loads the background drawable as a high-resolution bitmap into the activity's shared
 * CodeBitmapData, creating that object if absent, then posts the same object on the default
 * EventBus; QrCodeBitmapTask fills bitmap1 of it.
 */
package com.bratetix.commonapp.module.qrcode;

import com.bratetix.commonapp.R;

import lib.util.BitmapUtil;

import org.greenrobot.eventbus.EventBus;

class BgBitmapTask implements Runnable {
    final MyQRCodeActivity activity;

    BgBitmapTask(MyQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.codeData == null) {
            this.activity.codeData = new CodeBitmapData();
        }
        this.activity.codeData.bitmap = BitmapUtil.resToBitmapHD(this.activity.getResources(), R.drawable.myqr_bg);
        EventBus.getDefault().post(this.activity.codeData);
    }
}
