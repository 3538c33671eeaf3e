/*
 * Script call handler tied to a WebActivity. The activity and navigator go to JsCallHandler, and
 * URL checks are left unchanged to the parent's checkUrl.
 */
package com.bratetix.commonapp.widget.activity.web;

import android.app.Activity;

import com.bratetix.commonapp.module.js.JsCallHandler;
import com.bratetix.commonbase.navigation.Navigator;

class WebJsBridge extends JsCallHandler {
    final WebActivity webActivity;

    WebJsBridge(WebActivity activity, Activity a, Navigator navigator) {
        super(a, navigator);
        webActivity = activity;
    }

    @Override
    public boolean checkUrl(String url) {
        return super.checkUrl(url);
    }
}
