package com.bratetix.commonapp.module.login.password.forget;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.getcode.CodeCountdownManager;
import com.bratetix.commonapp.module.getcode.CodeStatusData;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记密码: a new password set with an SMS code sent to the mobile. A signed-in user (from the
 * settings) gets the bound mobile filled in and cannot change it.
 */
public class ForgetActivity extends BaseTitleActivity {

    private ImageView backButton;
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText pwdEdit;
    private EditText pwdConfirmEdit;
    private TextView sendCodeText;
    private TextView submitText;
    private CodeCountdownManager codeSender;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.iv_back);
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        codeEdit = (EditText) findViewById(R.id.et_code);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        pwdConfirmEdit = (EditText) findViewById(R.id.et_pwd_confirm);
        sendCodeText = (TextView) findViewById(R.id.tv_sendcode);
        submitText = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    protected void onInitExtras(Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        backButton.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        submitText.setOnClickListener(this);
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        String bindMobile = UserCache.getInstance().getCache().bindmobile;
        if (!StringUtil.isEmptyOrNull(bindMobile)) {
            mobileEdit.setText(bindMobile);
            mobileEdit.setEnabled(false);
        }
        if (codeSender == null) {
            codeSender = new CodeCountdownManager(getApplication());
        }
        codeSender.init();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sendcode:
                codeSender.sendCode(mobileEdit.getText().toString());
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Checks in the order mobile, code, password, confirmation; the first gap is shown and nothing
     * is sent.
     */
    private void submit() {
        String mobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString();
        if (StringUtil.isEmptyOrNull(mobile)) {
            showToast(getString(R.string.Regist_tip_mobile));
            return;
        }
        if (StringUtil.isEmptyOrNull(code)) {
            showToast(getString(R.string.Regist_tip_code));
            return;
        }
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
        param.add("mobile", mobile);
        param.add("code", code);
        param.add("password", pwd);
        HttpUtil.getInstance(getApplication()).getAsync(ApiUrl.apiBase + "v5/" + ApiUrl.resetPwdPath, param, new ResetPwdCallback(this));
    }

    final void onPasswordReset() {
        showToast(getString(R.string.pwd_reset_ok));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeStatus(CodeStatusData data) {
        switch (data.status) {
            case 0:
                showToast(getString(R.string.Regist_tip_mobile));
                break;
            case 1:
                showToast(getString(R.string.Regist_tip_codeok));
                break;
            case 2:
                sendCodeText.setSelected(true);
                sendCodeText.setText(data.time);
                break;
            case 3:
                sendCodeText.setSelected(false);
                sendCodeText.setText(getString(R.string.Regist_txt_getcode));
                break;
            case 4:
                showNetError();
                break;
            case 5:
                showApiError(data.msg);
                break;
            case 6:
                showJsonError();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (codeSender != null) {
            codeSender.release();
        }
        super.onDestroy();
    }
}
