/*
 * Opens RegistEditInfoActivity from the host, keeping any extras the caller put in the intent.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.login.regist.RegistEditInfoActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 注册后完善资料
 */
public class RegistEditNavigator implements Navigator {

    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass replaces any target already set; a null intent was swapped for an empty one
        // first.
        intent.setClass(host, RegistEditInfoActivity.class);
        host.startActivity(intent);
    }
}
