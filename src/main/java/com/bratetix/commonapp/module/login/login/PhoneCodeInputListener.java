/*
 * Starts the phone-code login when the code view reports full input. It creates the activity's
 * LoginManager on first use and tags each request with the activity's requestCode; incomplete
 * input does nothing.
 */
package com.bratetix.commonapp.module.login.login;

import com.bratetix.commonapp.widget.view.VerifyCodeView;

class PhoneCodeInputListener implements VerifyCodeView.InputCompleteListener {
    final PhoneCodeActivity activity;

    PhoneCodeInputListener(PhoneCodeActivity phoneCodeActivity) {
        activity = phoneCodeActivity;
    }

    @Override
    public void onInputComplete() {
        if (activity.loginManager == null) {
            activity.loginManager = new LoginManager(activity.getApplication());
        }
        activity.loginManager.setRequestCode(activity.requestCode);
        activity.loginManager.loginByPhone(activity.phone, activity.verifyCodeView.getEditContent());
    }

    @Override
    public void onInputIncomplete() {

    }
}
