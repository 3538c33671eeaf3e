/*
 * Verification-code screen for the phone number passed in the intent's "data" extra. It shows the
 * number masked and updates the send-code text from CodeStatusData events. PhoneCodeInputListener
 * starts loginByPhone tagged with this activity's hash code, and a matching LoginData with status
 * 4 shows a toast and closes the screen.
 */
package com.bratetix.commonapp.module.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseRouterActivity;
import com.bratetix.commonapp.module.getcode.CodeStatusData;
import com.bratetix.commonapp.report.dialog.TipDialog;
import com.bratetix.commonapp.widget.view.VerifyCodeView;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneCodeActivity extends BaseRouterActivity {

    public void finishPage(View view) {
        finish();
    }


    VerifyCodeView verifyCodeView;
    private TextView sendCodeText;
    private TextView phoneNumberText;
    String phone;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        verifyCodeView = (VerifyCodeView) findViewById(R.id.verify_code_view);
        sendCodeText = (TextView) findViewById(R.id.tv_sendcode);
        phoneNumberText = (TextView) findViewById(R.id.tv_phone_number);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {

        setContentView(R.layout.activity_phone_code);
    }

    @Override
    protected void onInitExtras(Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        verifyCodeView.setInputCompleteListener(new PhoneCodeInputListener(this));
    }

    /**
     * Runs for every String posted on the default EventBus; it ignores the content and shows a
     * fixed warning that the account was logged in on a new device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeVipResult(String msg) {
        showTip("您的账号在新的设备登录,如非本人登录请修改密码");
    }

    private void showTip(String message) {
        if (loadingDialog == null) {
            loadingDialog = new TipDialog(this);
        }
        loadingDialog.setTip(message);
        loadingDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeStatus(CodeStatusData data) {
        // sendCodeText is null until onInitViews has run, so events that arrive earlier are
        // dropped.
        if (sendCodeText == null) {
            return;
        }
        int status = data.status;
        // Status 2 formats data.time into Login_txt_tip_3, status 3 clears the text, and any other
        // status changes nothing.
        if (status == 2) {
            sendCodeText.setText(String.format(getString(R.string.Login_txt_tip_3), data.time));

        } else if (status == 3) {
            sendCodeText.setText("");
        }
    }

    int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);//注册
        super.onCreate(savedInstanceState);
        // Set after super.onCreate; onLoginStatus ignores any LoginData whose hashCode differs
        // from this value.
        requestCode = hashCode();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    LoginManager loginManager;
    private TipDialog loadingDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginData data) {
        if (data.hashCode != requestCode) {
            return;
        }
        // Only status 4 is acted on here, so failures produce no message on this screen.
        if (data.status == 4) {
            showToast("验证成功");
            finish();
        }

    }


    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        phone = intent.getStringExtra("data");
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        startBackgroundInit();
    }

    private void startBackgroundInit() {
        // Keeps characters 0-2 and 7-10, so "12345678901" becomes "123****8901"; a null phone, or
        // one shorter than 11 characters, throws here.
        String newS = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        String tip = String.format(getString(R.string.Login_txt_tip_2), newS);
        if (!StringUtil.isEmptyOrNull(tip)) {
            phoneNumberText.setText(tip);
        }
    }


}
