/*
 * Opens RegistActivity from the host, using the caller's intent when present so its extras reach
 * that screen.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.login.regist.RegistActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 注册
 */
public class RegistNavigator implements Navigator {

    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // The class target set here replaces any earlier one.
        intent.setClass(host, RegistActivity.class);
        host.startActivity(intent);
    }
}
