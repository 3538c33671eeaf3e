/*
 * Dialog built through BaseDialog's hooks: setLayout sets the content, initViews finds the two
 * buttons, initWindow centres the window, and initListeners routes both buttons to onClick.
 * Opening the settings is left to the caller's Listener. The dialog only closes itself.
 */
package com.bratetix.commonapp.module.setting.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratetix.commonapp.R;
import com.bratetix.commonbase.ui.dialog.BaseDialog;

/**
 * Tells the user that notifications are off and offers to open the system notification settings.
 */
public class NotifyDialog extends BaseDialog {

    private TextView cancelView;
    private TextView okView;
    private Listener listener;

    public NotifyDialog(@NonNull Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        okView = (TextView) findViewById(R.id.tv_ok);
    }

    @Override
    protected void initWindow(Bundle savedInstanceState) {
        super.initWindow(savedInstanceState);
        setWindowLayout(0.8f, 0.0f, Gravity.CENTER);
    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_notify);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    /**
     * Either button closes the dialog; only tv_ok asks the listener to open the settings.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Without a listener, tv_ok just closes the dialog like tv_cancel.
        if (v.getId() == R.id.tv_ok && listener != null) {
            listener.onOpenSettings();
        }
        // cancel, not dismiss, is used, so any cancel listener set on the dialog also runs.
        cancel();
    }

    /**
     * Listener is a class with an empty method, so callers override onOpenSettings only and a bare
     * Listener does nothing.
     */
    public static class Listener {

        public void onOpenSettings() {
        }
    }
}
