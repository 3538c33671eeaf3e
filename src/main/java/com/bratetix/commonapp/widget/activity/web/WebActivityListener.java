/*
 * Web view callbacks for WebActivity. A received page title is shown in the activity's title view
 * and fills the share title and description. A share-ready signal calls the page's fromAppGetShare
 * script function. The user agent is rebuilt on every request from the current UTC milliseconds
 * and the app version.
 */
package com.bratetix.commonapp.widget.activity.web;

import com.bratetix.commonapp.util.HttpUtil;

import lib.util.DateUtil;
import lib.util.StringUtil;

import com.bratetix.tbs.listener.WebViewListener;

class WebActivityListener extends WebViewListener {
    final WebActivity activity;

    WebActivityListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleReceived(String title) {
        super.onTitleReceived(title);
        activity.titleView.setText(title);
        // Only an empty or null field takes the title, so share text set earlier is kept.
        if (StringUtil.isEmptyOrNull(activity.shareTitle)) {
            activity.shareTitle = title;
        }
        if (StringUtil.isEmptyOrNull(activity.shareDes)) {
            activity.shareDes = title;
        }
    }

    @Override
    public void onShareReady() {
        super.onShareReady();
        activity.webView.callJsFunction("fromAppGetShare");
    }


    @Override
    public String getUserAgent() {
        return HttpUtil.buildUserAgent(String.valueOf(DateUtil.getCurrentUtcMS()), HttpUtil.appVersion);
    }
}
