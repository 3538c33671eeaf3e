/*
 * Drives the registration screen, where the user enters a nickname, mobile number, verification
 * code and password, requests a code and then submits. Results come back as events on the default
 * EventBus rather than as return values, delivered on the main thread. CodeStatusData is handled
 * in onCodeStatus, and RegistData, posted by RegistManager, is handled in onRegistStatus.
 * Submitting is gated by the agreement checkbox. The agreement text carries clickable spans that
 * open web pages through the activity registry, and a successful registration sets an app-wide
 * flag and closes the screen.
 */
package com.bratetix.commonapp.module.login.regist;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.getcode.CodeCountdownManager;
import com.bratetix.commonapp.module.getcode.CodeStatusData;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonbase.config.UrlBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegistActivity extends BaseTitleActivity {

    private ImageView backIcon;
    private EditText nickInput;

    private RegistManager registManager;
    private EditText mobileInput;
    private EditText codeInput;
    private TextView sendCodeView;
    private TextView submitView;
    private ImageView clearIcon;

    private ImageView clauseIcon;
    private TextView agreementText;
    private CodeCountdownManager codeManager;
    private ImageView pwdSeeIcon;
    private ImageView pwdConfirmSeeIcon;
    private EditText pwdInput;
    private EditText pwdConfirmInput;

    /**
     * Returns true when the layout has no clause checkbox or when it is selected. Otherwise it
     * shows the agree-first toast and returns false, which keeps submitRegist from running.
     */
    private boolean checkAgreement() {
        if (clauseIcon == null) {
            return true;
        }
        if (clauseIcon.isSelected()) {
            return true;
        }
        showToast(getResources().getString(R.string.Regist_txt_agree_tip));
        return false;
    }

    /**
     * Splits the agreement string at fixed character offsets. Characters 2 to 8 become the
     * privacy-policy link and 8 to the end the user-agreement link, both underlined, and
     * everything from 2 on is bold. setSpan throws IndexOutOfBoundsException if the string
     * resource is shorter than 8 characters.
     */
    private void setupAgreementText() {
        SpannableString spannableString = new SpannableString(getString(R.string.Login_txt_agree_1));

        // 两段条款文字加下划线
        spannableString.setSpan(new UnderlineSpan(), 2, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 8, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 两段条款文字设置点击跳转
        spannableString.setSpan(new PrivacyPolicySpan(this), 2, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UserAgreementSpan(this), 8, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置字体加粗
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan, 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        agreementText.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the ClickableSpan objects; without it the
        // spans are drawn but never receive clicks.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the page URL from the API base and a path held in a string resource, then opens the
     * registry's web activity with the URL and title passed as extras.
     */
    private void openServiceTerms(){
        Intent intent = new Intent();
        String url = getResources().getString(R.string.flav_tiaokuan_1);
        intent.putExtra("URL", UrlBuilder.build(ApiUrl.apiBase,url));
        intent.putExtra("TITLE", getResources().getString(R.string.Login_txt_agree_3));
        ActivityRegistry.createActivity("WEBACTIVITY")
                .open(this, intent);
    }
    /**
     * Called from UserAgreementSpan; it works the same way as openServiceTerms with the second
     * terms path and its own title.
     */
    final void openUserAgreement() {
        Intent intent = new Intent();
        String url = getResources().getString(R.string.flav_tiaokuan_2);
        intent.putExtra("URL", UrlBuilder.build(ApiUrl.apiBase,url));
        intent.putExtra("TITLE", getResources().getString(R.string.Login_txt_agree_4));
        ActivityRegistry.createActivity("WEBACTIVITY")
                .open(this, intent);
    }
    /**
     * Called from PrivacyPolicySpan; it uses the privacy path resource with the same title string
     * as openServiceTerms.
     */
    final void openPrivacyPolicy() {
        Intent intent = new Intent();
        String url = getResources().getString(R.string.flav_tiaokuan_4);
        intent.putExtra("URL", UrlBuilder.build(ApiUrl.apiBase,url));
        intent.putExtra("TITLE", getResources().getString(R.string.Login_txt_agree_3));
        ActivityRegistry.createActivity("WEBACTIVITY")
                .open(this, intent);
    }
    /**
     * Hands the current mobile text to the countdown manager, and the outcome arrives later as a
     * CodeStatusData event. It does nothing if onSetupContent has not yet created the manager.
     */
    private void sendCode() {
        if (codeManager == null) {
            return;
        }
        codeManager.sendCode(mobileInput.getText().toString());
    }

    /**
     * RegistManager is created on the first submit and then reused, so its ready flag drops a
     * second tap while a request is still running.
     */
    private void submitRegist() {
        if (registManager == null) {
            registManager = new RegistManager(this.getApplication());
        }

        String pwd = pwdInput.getText().toString();
        // Without a confirm field, the confirmation defaults to the password itself, so the
        // equality check in RegistManager passes.
        String pwdConfirm = pwd;
        if (pwdConfirmInput != null) {
            pwdConfirm = pwdConfirmInput.getText().toString();
        }

        String nickName = nickInput.getText().toString();
        registManager.regist(mobileInput.getText().toString(), codeInput.getText().toString(), pwdInput.getText().toString(), pwdConfirm, nickName);
    }

    /**
     * Creates and initialises the code manager and builds the agreement spans; agreementText must
     * already have been found in onInitViews.
     */
    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        if (codeManager == null) {
            codeManager = new CodeCountdownManager(this.getApplication());
        }
        codeManager.init();
        setupAgreementText();
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        nickInput = (EditText) findViewById(R.id.et_nick);
        pwdInput = (EditText) findViewById(R.id.et_pwd);
        pwdConfirmInput = (EditText) findViewById(R.id.et_pwd_confirm);

        mobileInput = (EditText) findViewById(R.id.et_mobile);
        codeInput = (EditText) findViewById(R.id.et_code);
        sendCodeView = (TextView) findViewById(R.id.tv_sendcode);
        submitView = (TextView) findViewById(R.id.tv_submit);

        clearIcon = (ImageView) findViewById(R.id.iv_et_clear);
        clauseIcon = (ImageView) findViewById(R.id.iv_clause_status);
        agreementText = (TextView) findViewById(R.id.tv_clause_all);
        pwdSeeIcon = (ImageView) findViewById(R.id.iv_pwd_see);
        pwdConfirmSeeIcon = (ImageView) findViewById(R.id.iv_pwd_see2);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // The agreement checkbox starts unchecked, so the user has to tap it before submitting.
        if (clauseIcon != null) {
            clauseIcon.setSelected(false);
        }
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist);
    }

    /**
     * Back, send-code and submit views are used without null checks, so the layout must contain
     * them; the clear and clause icons are optional.
     */
    @Override
    protected void onInitExtras(Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        backIcon.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        if (clearIcon != null) {
            clearIcon.setOnClickListener(this);
        }
        if (clauseIcon != null) {
            clauseIcon.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_et_clear:
                nickInput.setText("");
                break;
            case R.id.tv_sendcode:
                sendCode();
                break;
            case R.id.tv_submit:
                // Registration starts only after checkAgreement passes; validation and progress
                // results come back through onRegistStatus.
                if (checkAgreement()) {
                    submitRegist();
                }
                break;
            case R.id.iv_clause_status:
                // Flips the selected state that checkAgreement reads.
                if (clauseIcon.isSelected()) {
                    clauseIcon.setSelected(false);
                } else {
                    clauseIcon.setSelected(true);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Status 0 and 1 show toasts, 2 marks the send button selected and shows data.time as its
     * text, 3 restores the default label, and 4 to 6 show the network, API and JSON error. Any
     * other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeStatus(CodeStatusData data) {
        switch (data.status) {
            case 0:
                showToast(getResources().getString(R.string.Regist_tip_mobile));
                break;
            case 1:
                showToast(getResources().getString(R.string.Regist_tip_codeok));
                break;
            case 2:
                sendCodeView.setSelected(true);
                sendCodeView.setText(data.time);
                break;
            case 3:
                sendCodeView.setSelected(false);
                sendCodeView.setText(getResources().getString(R.string.Regist_txt_getcode));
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
        // Registers before super.onCreate, so the subscriber is active while the base class sets
        // up; onDestroy unregisters it and releases the code manager.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (codeManager != null) {
            codeManager.release();
        }
        super.onDestroy();

    }

    /**
     * Each eye icon flips its own selected state: selected shows the password as plain text, and
     * unselected masks it again. The caret is then moved after the last character.
     */
    public void onPwdSee(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_see:
                pwdSeeIcon.setSelected(!pwdSeeIcon.isSelected());
                if (pwdSeeIcon.isSelected()) {
                    pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                }
                pwdInput.setSelection(pwdInput.getText().length());
                break;
            case R.id.iv_pwd_see2:
                pwdConfirmSeeIcon.setSelected(!pwdConfirmSeeIcon.isSelected());
                if (pwdConfirmSeeIcon.isSelected()) {
                    pwdConfirmInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdConfirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                }
                pwdConfirmInput.setSelection(pwdConfirmInput.getText().length());
                break;
        }
    }

    /**
     * Status 0 shows the wait dialog as the request starts, 1 to 3 hide it and report a network,
     * JSON or API error, and 4 closes the screen. Statuses 5 to 8 are validation failures that
     * RegistManager posts before status 0, so no progress needs hiding for them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegistStatus(RegistData registData) {
        switch (registData.status) {
            case 0:
                showDefaultWaitProgress();
                break;
            case 1:
                hideProgress();
                showNetError();
                break;
            case 2:
                hideProgress();
                showJsonError();
                break;
            case 3:
                hideProgress();
                showApiError(registData.msg);
                break;
            case 4:
                // The flag is kept on the application-wide state, so it outlives this activity.
                App.getInstance().getStateFlags().fromRegist = true;
                hideProgress();
                finish();
                break;
            case 5:
                showToast(getResources().getString(R.string.Regist_tip_mobile));
                break;
            case 6:
                showToast(getResources().getString(R.string.Regist_tip_pwdconfirm));
                break;
            case 7:
                showToast(getResources().getString(R.string.Regist_tip_code));
                break;
            case 8:
                showToast(getResources().getString(R.string.Regist_tip_pwd));
                break;
            default:
                break;
        }
    }

}
