/*
 * Opens WelcomImgActivity from the host, reusing the caller's intent or an empty one when null is
 * given.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.launcher.welcome.WelcomImgActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe app 欢迎图片页
 */
public class WelcomeImgNavigator implements Navigator {
    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Explicit target resolved against the host's package; earlier components are overwritten.
        intent.setClass(host, WelcomImgActivity.class);
        host.startActivity(intent);
    }
}
