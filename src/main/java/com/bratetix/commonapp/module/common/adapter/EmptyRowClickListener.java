/*
 * Forwards a click on the empty row to its FooterCallback. A null callback makes the click do
 * nothing.
 */
package com.bratetix.commonapp.module.common.adapter;

import android.view.View;

class EmptyRowClickListener implements View.OnClickListener {
    final FooterCallback callback;

    EmptyRowClickListener(FooterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onFooterClick();
        }
    }
}
