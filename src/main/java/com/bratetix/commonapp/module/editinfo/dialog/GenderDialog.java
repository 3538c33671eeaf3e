/*
 * Bottom dialog that lets the user pick between two gender options and reports the choice through
 * a GenderListener. Clicking either option sends a code and the option's visible label, and any
 * click, including cancel, closes the dialog.
 */
package com.bratetix.commonapp.module.editinfo.dialog;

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
import com.bratetix.commonbase.base.dialog.BaseDialog;

public class GenderDialog extends BaseDialog {

    private TextView cancelView;
    private TextView boyView;
    private TextView girlView;

    /**
     * Both methods have empty bodies, so a caller overrides only the callback it needs. A null
     * listener means choices are not reported.
     */
    public static class GenderListener {

        public void onGenderTextSelected(String text) {
        }

        public void onGenderSelected(String gender) {
        }
    }

    private GenderListener listener;

    public GenderDialog(@NonNull Context context) {
        super(context);
    }

    public GenderDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    protected GenderDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        boyView = (TextView) findViewById(R.id.tv_boy);
        girlView = (TextView) findViewById(R.id.tv_girl);
    }

    @Override
    protected void setWindowParams(Bundle savedInstanceState) {
        super.setWindowParams(savedInstanceState);
        setWindowLayout(0.8f, 0.0f, Gravity.BOTTOM);
    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_gender);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        super.bindListeners(savedInstanceState);
        // All three views route to onClick, which relies on this class being usable as a
        // View.OnClickListener through BaseDialog.
        cancelView.setOnClickListener(this);
        boyView.setOnClickListener(this);
        girlView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The boy view maps to code "1" and the girl view to "0"; the code callback fires
            // before the text callback.
            case R.id.tv_boy:
                if (listener != null) {
                    listener.onGenderSelected("1");
                    listener.onGenderTextSelected(boyView.getText().toString());
                }
                break;
            case R.id.tv_girl:
                if (listener != null) {
                    listener.onGenderSelected("0");
                    listener.onGenderTextSelected(girlView.getText().toString());
                }
                break;
        }
        // Runs for every click, so the cancel view closes the dialog without notifying the
        // listener.
        cancel();
    }

    public void setListener(GenderListener listener) {
        this.listener = listener;
    }
}
