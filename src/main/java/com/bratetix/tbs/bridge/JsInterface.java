package com.bratetix.tbs.bridge;

/**
 * An object the page reaches as a JavaScript global (window.&lt;tag&gt;), see
 * com.bratetix.tbs.WebView#attachBridge. Its page-callable methods carry
 * {@code @android.webkit.JavascriptInterface}.
 */
public interface JsInterface {
}
