/*
 * Passes a successful answer on to the set-password screen's onPasswordSet. Every other outcome is
 * handled by the ApiResultCallback base class.
 */
package com.bratetix.commonapp.module.login.password.reset;

import com.bratetix.commonapp.module.common.ApiResultCallback;

class SetPwdCallback extends ApiResultCallback {
    final SetPwdActivity setPwdActivity;

    SetPwdCallback(SetPwdActivity activity) {
        super(activity);
        this.setPwdActivity = activity;
    }

    @Override
    protected void onOk(String msg) {
        setPwdActivity.onPasswordSet();
    }
}
