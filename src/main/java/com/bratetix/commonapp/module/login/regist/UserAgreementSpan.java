/*
 * Clickable text span placed over the tail of the agreement text; a tap asks RegistActivity to
 * open the user agreement web page.
 */
package com.bratetix.commonapp.module.login.regist;

import android.text.style.ClickableSpan;
import android.view.View;

class UserAgreementSpan extends ClickableSpan {

    final RegistActivity activity;

    UserAgreementSpan(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.openUserAgreement();
    }
}
