/*
 * Launches ClearCacheActivity from the host, reusing the caller's intent so its extras reach the
 * cache screen.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.setting.ClearCacheActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 清理缓存
 */
public class ClearCacheNavigator implements Navigator {
    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // The host serves as the package context for resolving the explicit class target.
        intent.setClass(host, ClearCacheActivity.class);
        host.startActivity(intent);
    }
}
