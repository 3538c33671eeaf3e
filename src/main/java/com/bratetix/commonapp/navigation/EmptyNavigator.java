/*
 * Navigator that opens nothing: open replaces a null intent with a local empty one and returns
 * without calling the host.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 空的跳转
 */
public class EmptyNavigator implements Navigator {

    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
    }
}
