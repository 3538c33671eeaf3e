package com.bratetix.tbs;

import android.text.TextUtils;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;

/**
 * Result of an Alipay H5 payment the web view handed to PayTask: the merchant's return page, if
 * any, is loaded in the web view (on the main thread, the SDK answers on its own).
 */
class PayResultCallback implements H5PayCallback {
    final WebView webView;

    PayResultCallback(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPayResult(H5PayResultModel result) {
        final String url = result.getReturnUrl();
        // With a null or empty return url the page stays where it is.
        if (!TextUtils.isEmpty(url)) {
            // The SDK calls back on its own thread, so loadUrl is posted to the view's main
            // thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        }
    }
}
