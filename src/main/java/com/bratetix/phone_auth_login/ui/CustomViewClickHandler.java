/*
 * Click callback for the custom switch view that PortraitAuthPage registers; its onClick is empty,
 * so clicking that view does nothing.
 */
package com.bratetix.phone_auth_login.ui;

import android.content.Context;

import com.mobile.auth.gatewayauth.CustomInterface;

class CustomViewClickHandler implements CustomInterface {
    final PortraitAuthPage page;

    CustomViewClickHandler(PortraitAuthPage portraitAuthPage) {
        this.page = portraitAuthPage;
    }

    @Override
    public void onClick(Context context) {
    }
}
