/*
 * Launches AboutActivity from the host activity, carrying along whatever extras the caller put on
 * the intent.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.setting.about.AboutActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 关于我们
 */
public class AboutNavigator implements Navigator {
    @Override
    public void open(Activity host, Intent intent) {
        // Null is allowed; an empty intent is made so setClass has a target.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(host, AboutActivity.class);
        host.startActivity(intent);
    }
}
