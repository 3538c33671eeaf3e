/*
 * Encodes the activity's QR content as UTF-8 into a QR bitmap with size argument 500 and stores it
 * in bitmap1 of the shared CodeBitmapData, created if absent. It then posts that object on the
 * default EventBus.
 */
package com.bratetix.commonapp.module.qrcode;

import java.nio.charset.StandardCharsets;

import lib.zxing.QRCodeUtil;

import org.greenrobot.eventbus.EventBus;

class QrCodeBitmapTask implements Runnable {

    final MyQRCodeActivity activity;

    QrCodeBitmapTask(MyQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.codeData == null) {
            this.activity.codeData = new CodeBitmapData();
        }
        this.activity.codeData.bitmap1 = QRCodeUtil.createQRCode(this.activity.buildQrContent(), 500, StandardCharsets.UTF_8);
        EventBus.getDefault().post(this.activity.codeData);
    }
}
