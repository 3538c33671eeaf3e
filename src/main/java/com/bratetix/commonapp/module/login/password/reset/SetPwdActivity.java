/*
 * Lets the signed-in user set a login password. An optional "TITLE" extra from the launching
 * intent replaces the heading. The back button and the submit text are wired to this activity's
 * `onClick`. On submit, the password is checked for emptiness and against its confirmation, then
 * posted alone to the set-password path. Success ends in `onPasswordSet`.
 */
package com.bratetix.commonapp.module.login.password.reset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;

/**
 * 设置密码: the signed-in user sets a login password (e.g. after signing in with a code or a social
 * account).
 */
public class SetPwdActivity extends BaseTitleActivity {

    private ImageView backButton;
    private TextView titleText;
    private EditText pwdEdit;
    private EditText pwdConfirmEdit;
    private TextView submitText;
    /**
     * Holds the "TITLE" intent extra. It is captured in `onHandleIntent` and applied in
     * `onSetupContent`.
     */
    private String title;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_pwd);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // A missing extra gives null here, which `onSetupContent` treats like an empty title.
        title = intent.getStringExtra("TITLE");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        pwdConfirmEdit = (EditText) findViewById(R.id.et_pwd_confirm);
        submitText = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    protected void onInitExtras(Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        // Both listeners are this activity, so `onClick` routes taps by view id.
        backButton.setOnClickListener(this);
        submitText.setOnClickListener(this);
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        // With no title supplied, the layout's own heading text stays.
        if (!StringUtil.isEmptyOrNull(title)) {
            titleText.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // The parent handler runs first for every click, and only then are this screen's two ids
        // handled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Only emptiness and equality are checked locally. Any other rule, such as a minimum length,
     * has to come back from the request.
     */
    private void submit() {
        String pwd = pwdEdit.getText().toString();
        if (StringUtil.isEmptyOrNull(pwd)) {
            showToast(getString(R.string.Regist_tip_pwd));
            return;
        }
        if (!pwd.equals(pwdConfirmEdit.getText().toString())) {
            showToast(getString(R.string.Regist_tip_pwdconfirm));
            return;
        }
        showDefaultWaitProgress();
        RequestParam param = new HttpUtil.ActionParam();
        // The parameters carry only the password; the account is not named in them.
        param.add("password", pwd);
        // Posted to `apiBase` + "v5/" + `setPwdPath`, so the password travels in the request body.
        HttpUtil.getInstance(getApplication()).postAsync(ApiUrl.apiBase + "v5/" + ApiUrl.setPwdPath, param, new SetPwdCallback(this));
    }

    /**
     * Package-private and not called here. It is the success end of the request, and shows the
     * confirmation before closing the screen.
     */
    final void onPasswordSet() {
        showToast(getString(R.string.pwd_set_ok));
        finish();
    }
}
