/*
 * Starts SetPwdActivity from the host activity, forwarding the supplied intent or an empty one if
 * null arrives.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.login.password.reset.SetPwdActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

public class SetPwdNavigator implements Navigator {
    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Keeps extras and flags; only the component changes.
        intent.setClass(host, SetPwdActivity.class);
        host.startActivity(intent);
    }
}
