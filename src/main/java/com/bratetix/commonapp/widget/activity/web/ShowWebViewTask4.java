package com.bratetix.commonapp.widget.activity.web;

import android.view.View;

/**
 * Shows the share icon when run; touches a view, so post it to the main thread.
 */
class ShowWebViewTask4 implements Runnable {
    final WebActivity activity;

    ShowWebViewTask4(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareIcon.setVisibility(View.VISIBLE);
    }
}
