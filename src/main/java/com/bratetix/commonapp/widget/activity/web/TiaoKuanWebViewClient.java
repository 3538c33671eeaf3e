/*
 * Keeps followed links inside the same WebView: shouldOverrideUrlLoading loads the URL there
 * itself and returns true, so the system does not route it elsewhere.
 */
package com.bratetix.commonapp.widget.activity.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TiaoKuanWebViewClient extends WebViewClient {
    final TiaoKuanWebActivity activity;

    TiaoKuanWebViewClient(TiaoKuanWebActivity tiaoKuanWebActivity) {
        activity = tiaoKuanWebActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
