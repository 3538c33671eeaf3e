package com.bratetix.commonapp.module.setting.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.cache.config.ConfigCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.getcode.CodeCountdownManager;
import com.bratetix.commonapp.module.getcode.CodeStatusData;
import com.bratetix.commonapp.module.user.UserRepository;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定手机号: binds (or changes) the user's mobile with an SMS code. While the app forces a bound
 * mobile and the user has none, the screen cannot be left without binding.
 */
public class BindMobileActivity extends BaseTitleActivity {

    private ImageView backButton;
    private EditText mobileEdit;
    private EditText codeEdit;
    private TextView sendCodeText;
    private TextView submitText;
    private CodeCountdownManager codeSender;
    private String mobile;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_mobile);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.iv_back);
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        codeEdit = (EditText) findViewById(R.id.et_code);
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
        if (codeSender == null) {
            codeSender = new CodeCountdownManager(getApplication());
        }
        codeSender.init();
    }

    private boolean mustBind() {
        return ConfigCache.getCache(getApplication()).forceMobile
                && StringUtil.isEmptyOrNull(UserCache.getInstance().getCache().bindmobile);
    }

    private void tryExit() {
        if (mustBind()) {
            showToast(getString(R.string.bind_mobile_force_tip));
            return;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        tryExit();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                tryExit();
                break;
            case R.id.tv_sendcode:
                codeSender.sendCode(mobileEdit.getText().toString());
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String mobileText = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (StringUtil.isEmptyOrNull(mobileText)) {
            showToast(getString(R.string.Regist_tip_mobile));
            return;
        }
        if (StringUtil.isEmptyOrNull(code)) {
            showToast(getString(R.string.Regist_tip_code));
            return;
        }
        mobile = mobileText;
        showDefaultWaitProgress();
        RequestParam param = new HttpUtil.ActionParam();
        param.add("mobile", mobile);
        param.add("code", code);
        HttpUtil.getInstance(getApplication()).getAsync(ApiUrl.apiBase + "v5/" + ApiUrl.userBindPath, param, new BindMobileCallback(this));
    }

    /**
     * The cache gets the number at once; the profile is then loaded again from the server.
     */
    final void onMobileBound() {
        UserCache cache = UserCache.getInstance().getCache();
        cache.bindmobile = mobile;
        UserCache.getInstance().saveCache(cache);
        UserRepository.refreshCurrentUser();
        showToast(getString(R.string.bind_mobile_ok));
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
