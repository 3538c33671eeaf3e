package com.bratetix.tbs;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Progress bar, title and file inputs of a com.bratetix.tbs.WebView. At progress 100 the listener
 * learns the url has loaded and that the page can be asked for its share data.
 */
class TbsWebChromeClient extends WebChromeClient {
    final WebView webView;

    TbsWebChromeClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int progress) {
        super.onProgressChanged(view, progress);
        webView.setProgress(progress);
        // loadingFlag stays true until progress reaches 100.
        webView.loadingFlag = progress < 100;
        // The listener is optional; both calls happen each time 100 is reported.
        if (progress >= 100 && webView.listener != null) {
            webView.listener.onUrlLoaded(view.getUrl());
            webView.listener.onShareReady();
        }
    }

    @Override
    public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webView.listener != null) {
            webView.listener.onTitleReceived(title);
        }
    }

    /** Older pages' file input: one file. */
    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        // Kept before choosing so PermissionResultConsumer can answer this callback later.
        webView.uploadMessage = callback;
        chooseFile();
    }

    @Override
    public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        webView.uploadMessageAboveL = callback;
        chooseFile();
        // True tells the web view this callback has been taken and will be answered.
        return true;
    }

    /** Without an activity there is nothing to pick with, and the page gets no file. */
    private void chooseFile() {
        if (webView.activity == null) {
            // A refusal answers every pending callback with null.
            new PermissionResultConsumer(webView).accept(false);
            return;
        }
        // The camera file is prepared before the permission request, so the consumer sees
        // cameraUri.
        webView.prepareCameraUri();
        webView.requestStoragePermission();
    }
}
