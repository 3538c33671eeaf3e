/*
 * Script call handler tied to a HomeWebTipActivity. The activity and navigator go to
 * JsCallHandler, and URL checks are left unchanged to the parent's checkUrl.
 */
package com.bratetix.commonapp.widget.dialog.web;

import android.app.Activity;

import com.bratetix.commonapp.module.js.JsCallHandler;
import com.bratetix.commonbase.navigation.Navigator;

class HomeWebTipJsBridge extends JsCallHandler {
    final HomeWebTipActivity tipActivity;

    HomeWebTipJsBridge(HomeWebTipActivity activity, Activity a, Navigator navigator) {
        super(a, navigator);
        tipActivity = activity;
    }

    @Override
    public boolean checkUrl(String url) {
        return super.checkUrl(url);
    }
}
