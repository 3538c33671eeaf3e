/*
 * Opens ForgetActivity from the host, forwarding the caller's intent so any extras it holds reach
 * that screen.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.login.password.forget.ForgetActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 忘记密码
 */
public class ForgetPwdNavigator implements Navigator {
    @Override
    public void open(Activity host, Intent intent) {
        // A null intent is replaced, so no extras are sent.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(host, ForgetActivity.class);
        host.startActivity(intent);
    }
}
