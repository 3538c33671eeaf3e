/*
 * Launches PayChooseActivity from the host activity, reusing the caller's intent so any extras set
 * on it travel along.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.navigation.contract.Navigator;
import com.bratetix.commonapp.widget.activity.pay.PayChooseActivity;

/**
 * @describe 支付页面
 */
public class PayChooseNavigator implements Navigator {


    @Override
    public void open(Activity host, Intent intent) {
        // Passing null yields an intent with no extras.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(host, PayChooseActivity.class);
        host.startActivity(intent);
    }
}
