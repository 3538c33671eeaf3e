/*
 * Opens LoginActivity from the host activity, reusing the supplied intent or an empty one when
 * null is passed.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.login.login.LoginActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 登录
 */
public class LoginNavigator implements Navigator {

    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Extras and flags on the intent are kept; only its target changes.
        intent.setClass(host, LoginActivity.class);
        host.startActivity(intent);
    }
}
