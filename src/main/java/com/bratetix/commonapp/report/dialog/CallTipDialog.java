/*
 * Shows a bottom-anchored prompt with a tappable phone number and a cancel row, and tells a
 * listener when the number is tapped. The caller sets the number and the listener, then calls
 * show(), which writes the number into a formatted string. onClick notifies the listener only for
 * the number row and closes the dialog on any click. initListeners depends on the views that
 * initViews has already found.
 */
package com.bratetix.commonapp.report.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.bratetix.commonapp.R;
import com.bratetix.commonbase.ui.dialog.BaseDialog;

import lib.util.StringUtil;

public class CallTipDialog extends BaseDialog {

    private TextView cancelView;
    private TextView phoneNumberView;
    /**
     * Read only in show(), so a value set after show() is not displayed until the next show().
     */
    private String phoneNumber;
    private CallListener listener;

    public void setListener(CallListener listener) {
        this.listener = listener;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public CallTipDialog(@NonNull Context context) {
        super(context);
    }

    public CallTipDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Passes the cancelable flag and cancel callback through to BaseDialog; it is protected, so
     * only subclasses and this package can call it.
     */
    protected CallTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        phoneNumberView = (TextView) findViewById(R.id.tv_phone_number);
    }

    @Override
    protected void initWindow(Bundle savedInstanceState) {
        super.initWindow(savedInstanceState);
        setWindowLayout(0.8f, 0.0f, Gravity.BOTTOM);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_chat_call_tip);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        cancelView.setOnClickListener(this);
        phoneNumberView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the number row notifies the listener; the cancel row and any other click fall
        // through to cancel() alone.
        switch (v.getId()) {
            case R.id.tv_phone_number:
                if (listener != null) {
                    listener.onCallClick();
                }
                break;
        }

        cancel();
    }

    @Override
    public void show() {
        super.show();
        // A null or empty number leaves the layout's own text in place. Otherwise the number is
        // substituted into the chat_call_phone_number format: a format with one %s placeholder and
        // the number 12345 yields that text with 12345 in the placeholder. phoneNumberView must
        // already have been found by initViews.
        if (!StringUtil.isEmptyOrNull(phoneNumber)) {
            phoneNumberView.setText(String.format(getHostContext().getString(R.string.chat_call_phone_number), phoneNumber));
        }
    }

    /**
     * An empty default method, so callers can subclass it without overriding anything they don't
     * need.
     */
    public static class CallListener {

        public void onCallClick() {

        }
    }
}
