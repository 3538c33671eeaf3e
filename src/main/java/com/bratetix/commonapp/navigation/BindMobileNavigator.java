/*
 * Starts BindMobileActivity on behalf of the host, keeping the caller's intent extras and flags
 * intact.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.setting.bind.BindMobileActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 绑定手机号
 */
public class BindMobileNavigator implements Navigator {

    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass overwrites any component or class already named on the intent, so this screen
        // is the one opened.
        intent.setClass(host, BindMobileActivity.class);
        host.startActivity(intent);
    }
}
