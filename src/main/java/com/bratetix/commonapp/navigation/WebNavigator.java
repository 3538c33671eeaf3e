/*
 * Launches WebActivity from the host activity, forwarding the caller's intent so its extras reach
 * the web screen.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.navigation.contract.Navigator;
import com.bratetix.commonapp.widget.activity.web.WebActivity;

/**
 * @describe 网页跳转
 */
public class WebNavigator implements Navigator {

    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Replaces any prior target on the intent.
        intent.setClass(host, WebActivity.class);
        host.startActivity(intent);
    }
}
