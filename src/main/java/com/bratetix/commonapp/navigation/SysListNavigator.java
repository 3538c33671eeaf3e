/*
 * Opens SysListActivity from the host activity, passing the caller's intent through so its extras
 * reach the list.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.message.sys.SysListActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 系统消息列表
 */
public class SysListNavigator implements Navigator {
    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Overrides any target already on the intent.
        intent.setClass(host, SysListActivity.class);
        host.startActivity(intent);
    }
}
