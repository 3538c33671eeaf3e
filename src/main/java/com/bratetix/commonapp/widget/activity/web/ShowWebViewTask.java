/*
 * Runnable that makes the owning WebActivity's share icon visible when it runs.
 */
package com.bratetix.commonapp.widget.activity.web;

import android.view.View;

class ShowWebViewTask implements Runnable {
    final WebActivity activity;

    ShowWebViewTask(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareIcon.setVisibility(View.VISIBLE);
    }
}
