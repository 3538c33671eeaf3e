/*
 * Web view callbacks for HomeWebTipActivity. Title and URL-loaded events go only to the base
 * listener. A share-ready signal calls the page's fromAppGetShare function. The user agent is
 * rebuilt on each request from the current UTC milliseconds and the app version.
 */
package com.bratetix.commonapp.widget.dialog.web;

import com.bratetix.commonapp.util.HttpUtil;

import lib.util.DateUtil;

import com.bratetix.tbs.listener.WebViewListener;

class HomeWebTipListener extends WebViewListener {
    final HomeWebTipActivity activity;

    HomeWebTipListener(HomeWebTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleReceived(String title) {
        super.onTitleReceived(title);
    }

    @Override
    public void onShareReady() {
        super.onShareReady();
        activity.webView.callJsFunction("fromAppGetShare");

    }

    @Override
    public void onUrlLoaded(String url) {
        super.onUrlLoaded(url);
    }

    @Override
    public String getUserAgent() {
        return HttpUtil.buildUserAgent(String.valueOf(DateUtil.getCurrentUtcMS()), HttpUtil.appVersion);
    }
}
