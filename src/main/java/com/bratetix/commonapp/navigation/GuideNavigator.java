/*
 * Launches GuideActivity from the host activity, keeping any extras or flags the caller set on the
 * intent.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.launcher.guide.GuideActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe app引导页
 */
public class GuideNavigator implements Navigator {
    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Explicit class target, with the host supplying the package name.
        intent.setClass(host, GuideActivity.class);
        host.startActivity(intent);
    }
}
