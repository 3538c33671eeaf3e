package com.bratetix.tbs.bridge;

import android.webkit.JavascriptInterface;

import com.bratetix.commonbase.navigation.Navigator;

/**
 * The page's way into the app: each call is handed to the navigator of the screen, on the
 * JavaScript thread (screens post their view work to the main thread themselves). Without a
 * navigator the page's calls are ignored.
 */
public class WebBridge implements JsInterface {
    /**
     * Null when built without one; every page call checks it.
     */
    protected final Navigator navigator;

    public WebBridge() {
        this(null);
    }

    public WebBridge(Navigator navigator) {
        this.navigator = navigator;
    }

    /** A message from the page: a JSON object with its "type". */
    @JavascriptInterface
    public void closePage(String json) {
        // Only methods annotated with JavascriptInterface can be called by the page; without the
        // annotation the method is unreachable.
        if (navigator != null) {
            navigator.closePage(json);
        }
    }

    /** The url to share from this page. */
    @JavascriptInterface
    public void navigateTo(String url) {
        // The url arrives exactly as the page passed it.
        if (navigator != null) {
            navigator.navigateTo(url);
        }
    }

    /** Share data: url, title and description. */
    @JavascriptInterface
    public void reportEventWithLabel(String url, String title, String des) {
        if (navigator != null) {
            // The three share values are passed on without checking; any of them may be null.
            navigator.reportEventWithLabel(url, title, des);
        }
    }

    /** Share data: url, title, description and picture. */
    @JavascriptInterface
    public void reportEventWithParams(String url, String title, String des, String pic) {
        if (navigator != null) {
            // Same as reportEventWithLabel, plus the picture.
            navigator.reportEventWithParams(url, title, des, pic);
        }
    }

    /** Share data: url, title, description and whether share times are checked. */
    @JavascriptInterface
    public void reportEventWithFlag(String url, String title, String des, boolean flag) {
        if (navigator != null) {
            // flag says whether share times are checked.
            navigator.reportEventWithFlag(url, title, des, flag);
        }
    }

    @JavascriptInterface
    public void refreshPage() {
        if (navigator != null) {
            // The only call that takes no arguments from the page; like the others, it is dropped
            // when there is no navigator.
            navigator.refreshPage();
        }
    }
}
