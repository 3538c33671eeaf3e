/*
 * Launches SettingActivity from the host, reusing the caller's intent so extras and flags carry
 * over.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.setting.SettingActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 设置
 */
public class SettingNavigator implements Navigator {
    @Override
    public void open(Activity host, Intent intent) {
        // Null is tolerated; an empty intent is built instead.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(host, SettingActivity.class);
        host.startActivity(intent);
    }
}
