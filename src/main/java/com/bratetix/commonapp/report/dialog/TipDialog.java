/*
 * Shows a centred single-button notice whose text the caller can set, and reports the button press
 * to a listener before closing. The tip reaches the view by two paths: initData copies the stored
 * tip if it is non-empty, and setTip writes it straight to the view once that view exists. As a
 * result, the text can be set before or after the views are found.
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

import com.bratetix.commonapp.R;
import com.bratetix.commonbase.ui.dialog.BaseDialog;

import lib.util.StringUtil;

public class TipDialog extends BaseDialog {

    private TextView confirmView;
    private ConfirmListener listener;
    private TextView tipView;
    /**
     * Kept so that initData can apply a tip that was set before the view was looked up.
     */
    private String tip;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public TipDialog(@NonNull Context context) {
        super(context);
    }

    public TipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        confirmView = (TextView) findViewById(R.id.tv_yes);
        tipView = (TextView) findViewById(R.id.tv_tip);
    }

    @Override
    protected void initWindow(Bundle savedInstanceState) {
        super.initWindow(savedInstanceState);
        setWindowLayout(0.8f, 0.0f, Gravity.CENTER);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A null or empty tip leaves the layout's default text.
        if (!StringUtil.isEmptyOrNull(tip)) {
            tipView.setText(tip);
        }
    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_tip_common);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The switch has no cases, so every click routed here, whichever view sent it, notifies
        // onConfirm and closes the dialog.
        switch (v.getId()) {
        }
        if (listener != null) {
            listener.onConfirm();
        }
        cancel();
    }

    public void setTip(String tip) {
        this.tip = tip;
        // Unlike initData, this path does not skip empty text, so setTip("") clears an existing
        // view's text.
        if (tipView != null) {
            tipView.setText(tip);
        }
    }

    /**
     * An empty default, so callers override onConfirm only when they need it.
     */
    public static class ConfirmListener {

        public void onConfirm() {

        }
    }
}
