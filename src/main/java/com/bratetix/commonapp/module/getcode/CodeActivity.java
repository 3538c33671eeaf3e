/*
 * Base screen for SMS-code forms. onInitViews finds the inputs, onInitExtras wires the back, send
 * and submit taps, and onSetupContent creates and readies a CodeCountdownManager. A send tap hands
 * the typed mobile to that manager. Its progress comes back on the EventBus as CodeStatusData, and
 * onCodeStatus turns each status into a toast, a base error display or the countdown text on the
 * send button. Subclasses supply submit and can check their inputs with filled. onDestroy
 * unregisters from the EventBus and releases the manager.
 */
package com.bratetix.commonapp.module.getcode;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen that sends an SMS code to the mobile typed in (et_mobile, tv_sendcode) and submits it with
 * the code (et_code, tv_submit): the countdown shows on tv_sendcode, the other statuses as toasts;
 * iv_back acts as the back key.
 */
public abstract class CodeActivity extends BaseTitleActivity {

    protected EditText mobileEdit;
    protected EditText codeEdit;
    private TextView sendCodeText;
    private CodeCountdownManager codeSender;

    protected abstract void submit();

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        codeEdit = (EditText) findViewById(R.id.et_code);
        sendCodeText = (TextView) findViewById(R.id.tv_sendcode);
    }

    @Override
    protected void onInitExtras(Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        // Relies on onInitViews having already set sendCodeText, which the next line uses.
        findViewById(R.id.iv_back).setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        // Kept across repeated setup calls. init only creates the handler and status object when
        // they are still missing.
        if (codeSender == null) {
            codeSender = new CodeCountdownManager(getApplication());
        }
        codeSender.init();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Then the id picks the action, and any other id does nothing
        // here.
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_sendcode) {
            // The text is passed untrimmed. The manager trims it and refuses anything that is not
            // 11 digits with status 0.
            codeSender.sendCode(mobileEdit.getText().toString());
        } else if (v.getId() == R.id.tv_submit) {
            submit();
        }
    }

    /**
     * Shows the tip for the first of mobile and code that is empty; true when both are filled in.
     */
    protected final boolean filled(String mobile, String code) {
        // With an empty mobile and a filled code, the mobile tip shows. With both empty, the
        // mobile tip also shows, since mobile is tested first in the choice below.
        if (StringUtil.isEmptyOrNull(mobile) || StringUtil.isEmptyOrNull(code)) {
            showToast(getString(StringUtil.isEmptyOrNull(mobile) ? R.string.Regist_tip_mobile : R.string.Regist_tip_code));
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeStatus(CodeStatusData data) {
        // Status 0 (bad mobile) shows the mobile tip, and status 1 (sent) shows the code-sent tip.
        if (data.status == 0 || data.status == 1) {
            showToast(getString(data.status == 0 ? R.string.Regist_tip_mobile : R.string.Regist_tip_codeok));
        } else if (data.status == 2 || data.status == 3) {
            // Status 2 marks the button selected and shows the seconds left, such as "59s". Status
            // 3 clears the mark and restores the get-code label.
            sendCodeText.setSelected(data.status == 2);
            sendCodeText.setText(data.status == 2 ? data.time : getString(R.string.Regist_txt_getcode));
        } else if (data.status == 4) {
            showNetError();
        } else if (data.status == 5) {
            showApiError(data.msg);
        } else if (data.status == 6) {
            showJsonError();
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
        // Null if onSetupContent never ran. release stops the countdown and drops its pending
        // handler posts, so no more statuses reach this screen.
        if (codeSender != null) {
            codeSender.release();
        }
        super.onDestroy();
    }
}
