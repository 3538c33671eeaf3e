/*
 * Opens MyQRCodeActivity from the host, keeping any extras the caller put in the intent.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.qrcode.MyQRCodeActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 我的二维码
 */
public class MyQRCodeNavigator implements Navigator {

    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass replaces any target already set; a null intent was swapped for an empty one
        // first.
        intent.setClass(host, MyQRCodeActivity.class);
        host.startActivity(intent);
    }
}
