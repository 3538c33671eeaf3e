/*
 * Passes a successful reset answer on to the forget-password screen's onPasswordReset. Every other
 * outcome is handled by the ApiResultCallback base class.
 */
package com.bratetix.commonapp.module.login.password.forget;

import com.bratetix.commonapp.module.common.ApiResultCallback;

class ResetPwdCallback extends ApiResultCallback {
    final ForgetActivity forgetActivity;

    ResetPwdCallback(ForgetActivity activity) {
        super(activity);
        this.forgetActivity = activity;
    }

    @Override
    protected void onOk(String msg) {
        forgetActivity.onPasswordReset();
    }
}
