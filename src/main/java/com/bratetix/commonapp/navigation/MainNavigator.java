/*
 * Starts MainActivity from the host, forwarding the caller's intent so its extras and flags apply.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.main.MainActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 主界面
 */
public class MainNavigator implements Navigator {

    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            // Fresh intent for callers that pass null.
            intent = new Intent();
        }
        intent.setClass(host, MainActivity.class);
        host.startActivity(intent);
    }
}
