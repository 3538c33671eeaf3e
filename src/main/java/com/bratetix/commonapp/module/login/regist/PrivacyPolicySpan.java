/*
 * Clickable text span that calls the owning RegistActivity to open the privacy policy web page
 * when the span is tapped.
 */
package com.bratetix.commonapp.module.login.regist;

import android.text.style.ClickableSpan;
import android.view.View;

class PrivacyPolicySpan extends ClickableSpan {

    final RegistActivity activity;

    PrivacyPolicySpan(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.openPrivacyPolicy();
    }
}
