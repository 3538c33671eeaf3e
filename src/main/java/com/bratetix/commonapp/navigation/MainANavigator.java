package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.base.FlutterLauncher;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 主界面第一个标签页（首页的 Flutter 页面，第 0 个 tab）
 */
public class MainANavigator implements Navigator {

    @Override
    public void open(Activity host, Intent intent) {
        // A null intent carries no POSITION, so the first tab opens.
        if (intent == null) {
            intent = new Intent();
        }
        // Tab A is the first tab of the Flutter main page, unless the caller names another one.
        int position = intent.getIntExtra("POSITION", 0);
        // The route is always "home"; only the tab position follows the intent.
        FlutterLauncher.goFlutterMainPage(host, "home", position);
    }
}
