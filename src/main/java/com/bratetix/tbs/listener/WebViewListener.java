package com.bratetix.tbs.listener;

/**
 * The web view listener under the name the screens extend; it is WebListener itself.
 */
public class WebViewListener extends WebListener {
}
