/*
 * Sets a new password for a mobile number using an SMS code. It builds on the inherited code
 * screen, which supplies the mobile and code fields, the send-code flow and the `filled` check.
 * When the cached user has a bound mobile, that number is filled in and locked. On submit, the
 * fields are checked and then the mobile, code and password are posted to the reset path. Success
 * ends in `onPasswordReset`.
 */
package com.bratetix.commonapp.module.login.password.forget;

import android.os.Bundle;
import android.widget.EditText;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.getcode.CodeActivity;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;

/**
 * 忘记密码: a new password set with an SMS code sent to the mobile. A signed-in user (from the
 * settings) gets the bound mobile filled in and cannot change it.
 */
public class ForgetActivity extends CodeActivity {

    /**
     * Only `pwdEdit` is sent; `pwdConfirmEdit` serves just the equality check in `submit`.
     */
    private EditText pwdEdit;
    private EditText pwdConfirmEdit;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        pwdConfirmEdit = (EditText) findViewById(R.id.et_pwd_confirm);
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        // Read on every setup, so a signed-out cache with no bound mobile leaves the field
        // editable.
        String bindMobile = UserCache.getInstance().getCache().bindmobile;
        if (!StringUtil.isEmptyOrNull(bindMobile)) {
            mobileEdit.setText(bindMobile);
            mobileEdit.setEnabled(false);
        }
        // Runs after the field is filled, so the inherited setup already sees the bound number.
        super.onSetupContent(savedInstanceState);
    }

    /**
     * Checks in the order mobile, code, password, confirmation; the first gap is shown and nothing
     * is sent.
     */
    @Override
    protected void submit() {
        String mobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Unlike the mobile and code, the password is not trimmed, so leading or trailing spaces
        // stay part of it.
        String pwd = pwdEdit.getText().toString();
        // The inherited `filled` check gates the mobile and code before any password check runs.
        if (!filled(mobile, code)) {
            return;
        }
        if (StringUtil.isEmptyOrNull(pwd)) {
            showToast(getString(R.string.Regist_tip_pwd));
            return;
        }
        // Compared exactly, so "new123" against "new12" stops here with the confirmation tip.
        if (!pwd.equals(pwdConfirmEdit.getText().toString())) {
            showToast(getString(R.string.Regist_tip_pwdconfirm));
            return;
        }
        // The wait progress is shown only once every check has passed.
        showDefaultWaitProgress();
        RequestParam param = new HttpUtil.ActionParam();
        param.add("mobile", mobile);
        param.add("code", code);
        param.add("password", pwd);
        // The endpoint is `apiBase` + "v5/" + `resetPwdPath`, sent as a POST with the three values
        // in its body.
        HttpUtil.getInstance(getApplication()).postAsync(ApiUrl.apiBase + "v5/" + ApiUrl.resetPwdPath, param, new ResetPwdCallback(this));
    }

    /**
     * Package-private and never called inside this class, so the success path reaches it from
     * same-package code. It confirms the reset and closes the screen.
     */
    final void onPasswordReset() {
        showToast(getString(R.string.pwd_reset_ok));
        finish();
    }
}
