/*
 * Sends the host to the Flutter main page tagged "home" through FlutterLauncher instead of
 * starting an activity from the intent.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.base.FlutterLauncher;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 首页
 */
public class HomeNavigator implements Navigator {

    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Only the POSITION extra is read; a null intent or a missing extra gives position 0.
        int position = intent.getIntExtra("POSITION", 0);
        FlutterLauncher.goFlutterMainPage(host, "home", position);
    }
}
