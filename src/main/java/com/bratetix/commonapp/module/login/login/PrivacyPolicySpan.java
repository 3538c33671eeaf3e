/*
 * Clickable text span that calls the login activity's openPrivacyPolicy when tapped; it keeps no
 * other state.
 */
package com.bratetix.commonapp.module.login.login;

import android.text.style.ClickableSpan;
import android.view.View;

class PrivacyPolicySpan extends ClickableSpan {
    final LoginActivity activity;

    PrivacyPolicySpan(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View widget) {
        activity.openPrivacyPolicy();
    }

}
