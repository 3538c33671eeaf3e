/*
 * Opens ChatActivity from the given host activity, passing through the supplied intent or a fresh
 * one.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.message.chat.ChatActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 聊天
 */
public class ChatNavigator implements Navigator {
    @Override
    public void open(Activity host, Intent intent) {
        // Callers without extras may pass null here.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(host, ChatActivity.class);
        host.startActivity(intent);
    }
}
