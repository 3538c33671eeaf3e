package com.bratetix.commonapp.module.js;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bratetix.commonbase.navigation.Navigator;
import com.bratetix.tbs.bridge.WebBridge;
import com.bratetix.tbs.helper.UrlCheckHelper;

/**
 * Page calls and url checks of a screen's web view. Web pages load in the view; links of other
 * kinds (tel:, mailto:, sms:, market: ...) are handed to the system. The pay app schemes are left
 * to the web view, which tracks them as a payment.
 */
public class JsCallHandler extends WebBridge implements UrlCheckHelper {
    protected final Activity activity;

    public JsCallHandler(Activity activity, Navigator navigator) {
        super(navigator);
        this.activity = activity;
    }

    @Override
    public boolean checkUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        // No scheme, e.g. a relative path: the web view handles it.
        if (scheme == null) {
            return false;
        }
        // Matching ignores case, so "HTTPS" or "Tel" take the same branch as lowercase.
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
            case "alipays":
            case "alipay":
            case "weixin":
                return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // no app for this link: it stays unopened
        }
        // true marks the url as handled here, even when no app could open it.
        return true;
    }
}
