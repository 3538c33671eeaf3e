package com.bratetix.tbs.listener;

/**
 * Page events of a com.bratetix.tbs.WebView, told to the screen that shows it. Every method has a
 * default, so a screen overrides only what it needs. WebViewListener is the same listener under
 * its other name.
 */
public class WebListener {

    /** The page's title, from the chrome client. */
    public void onTitleReceived(String title) {
    }

    /** The page has loaded, so the screen can ask it for its share data. */
    public void onShareReady() {
    }

    /** The page at url has finished loading (progress 100). */
    public void onUrlLoaded(String url) {
    }

    /** User-Agent for the next load; null or empty keeps "User-Agent:Android". */
    public String getUserAgent() {
        // Null by default, so the load keeps "User-Agent:Android".
        return null;
    }

    /**
     * Does nothing by default.
     */
    public void onPageStarted(String url) {
    }

    public void onPageFinished(String url) {
    }

    /** True when the screen takes file-chooser photos itself, so no camera file is prepared. */
    public boolean useCustomCamera() {
        // False by default, so the web view prepares a camera file for the chooser.
        return false;
    }
}
