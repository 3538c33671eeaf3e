/*
 * Starts VersionUpdateActivity from the host, reusing the supplied intent so any extras set by the
 * caller are delivered.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.versioncheck.activity.VersionUpdateActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 版本更新
 */
public class VersionUpdateNavigator implements Navigator {
    @Override
    public void open(Activity host, Intent intent) {
        // With null, the screen opens with no extras at all.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(host, VersionUpdateActivity.class);
        host.startActivity(intent);
    }
}
