package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.qrcode.QRScanActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe APP二维码页面
 */
public class QRCodeNavigator implements Navigator {

    @Override
    public void open(Activity host, Intent intent) {
        // Null is allowed and swapped for an empty intent; a non-null intent is modified in place
        // before starting.
        if (intent == null) {
            intent = new Intent();
        }
        // QRScanActivity replaces any target the caller placed on the intent, while extras and
        // flags already added are preserved.
        intent.setClass(host, QRScanActivity.class);
        host.startActivity(intent);
    }
}
