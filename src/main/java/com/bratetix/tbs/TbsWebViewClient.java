/*
 * WebViewClient that reports page start and finish to the owning WebView's listener and routes
 * every navigation itself. shouldOverrideUrlLoading always returns true, so the engine never loads
 * a link on its own. Each link is either consumed (by the URL checker, an alipay or weixin scheme
 * intent, or Alipay's PayTask interceptor) or reloaded through WebView.loadPage. urlHandled
 * records which of these happened.
 */
package com.bratetix.tbs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tencent.smtt.sdk.WebViewClient;

import lib.util.IntentUtil;

class TbsWebViewClient extends WebViewClient {

    final WebView webView;

    TbsWebViewClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        if (webView.listener != null) {
            webView.listener.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
        super.onPageFinished(view, url);
        // Reaching the home URL wipes back history, so going back cannot pass the first page
        // loaded through loadPage.
        if (url.equals(webView.homeUrl)) {
            webView.clearHistory();
        }
        if (webView.listener != null) {
            webView.listener.onPageFinished(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
        Log.d(WebView.class.getName(), "shouldOverrideUrlLoading: " + url);
        if (url == null) {
            webView.urlHandled = true;
            return true;
        }
        if (webView.urlCheckHelper != null && webView.urlCheckHelper.checkUrl(url)) {
            webView.urlHandled = true;
            return true;
        }
        if (url.startsWith("alipays://") || url.startsWith("alipay://") || url.startsWith("weixin://")) {
            // If starting the intent fails, the error is swallowed, yet the URL is still marked
            // handled and is not loaded.
            try {
                final Intent intent = IntentUtil.getExplorerIntent(url);
                webView.getContext().startActivity(intent);
                webView.payIntercepted = true;
            } catch (Exception e) {
            }
            webView.urlHandled = true;
            return true;
        }
        if (webView.activity != null) {
            // The PayTask is created the first time it is needed and kept on the WebView for later
            // links.
            if (webView.payTask == null) {
                webView.payTask = new PayTask(webView.activity);
            }
            boolean isIntercepted = webView.payTask.payInterceptorWithUrl(url, false, webView.getPayCallback());
            if (isIntercepted) {
                webView.payIntercepted = true;
                webView.urlHandled = true;
                return true;
            }
        }

        webView.urlHandled = false;
        webView.loadPage(url);
        return true;
    }
}
