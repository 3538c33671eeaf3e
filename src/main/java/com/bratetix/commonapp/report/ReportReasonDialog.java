/*
 * Presents four report-reason rows and a cancel row in a dialog anchored to the bottom of the
 * window, and hands the text of the tapped reason to a caller-supplied listener. setLayout
 * inflates the layout, initViews looks up the five rows, and initListeners routes their clicks to
 * onClick, which reports the reason and closes the dialog. The listener must be set before a tap
 * for the reason to be reported; without a listener, taps only close the dialog.
 */
package com.bratetix.commonapp.report;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratetix.commonapp.R;
import com.bratetix.commonbase.ui.dialog.BaseDialog;

public class ReportReasonDialog extends BaseDialog {
    private TextView reason1View;
    private TextView reason2View;
    private TextView reason3View;
    private TextView reason4View;
    private TextView cancelView;

    /**
     * Null until setListener is called; onClick checks it before every report.
     */
    private ReasonListener listener;

    public void setListener(ReasonListener listener) {
        this.listener = listener;
    }

    public ReportReasonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        reason1View = (TextView) findViewById(R.id.tv_reason_1);
        reason2View = (TextView) findViewById(R.id.tv_reason_2);
        reason3View = (TextView) findViewById(R.id.tv_reason_3);
        reason4View = (TextView) findViewById(R.id.tv_reason_4);

        cancelView = (TextView) findViewById(R.id.tv_cancel);
    }

    @Override
    protected void initWindow(Bundle savedInstanceState) {
        super.initWindow(savedInstanceState);
        // Gravity.BOTTOM pins the window to the bottom edge; this dialog passes 1.0f where the
        // other bottom dialogs here pass 0.8f.
        setWindowLayout(1.0f, 0.0f, Gravity.BOTTOM);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_report_reason);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        reason1View.setOnClickListener(this);
        reason2View.setOnClickListener(this);
        reason3View.setOnClickListener(this);
        reason4View.setOnClickListener(this);
        cancelView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The reported value is the row's displayed text, so editing the layout strings changes
        // what the listener receives. Every path reaches the cancel() after the switch, including
        // the cancel row and taps made with no listener.
        switch (v.getId()) {
            case R.id.tv_reason_1:
                if (listener != null) {
                    listener.onReasonSelected(reason1View.getText().toString());
                    cancel();
                }
                break;
            case R.id.tv_reason_2:
                if (listener != null) {
                    listener.onReasonSelected(reason2View.getText().toString());
                    cancel();
                }
                break;
            case R.id.tv_reason_3:
                if (listener != null) {
                    listener.onReasonSelected(reason3View.getText().toString());
                    cancel();
                }
                break;
            case R.id.tv_reason_4:
                if (listener != null) {
                    listener.onReasonSelected(reason4View.getText().toString());
                    cancel();
                }
                break;

        }
        cancel();
    }

    /**
     * A class with an empty default rather than an interface, so callers subclass it and override
     * only onReasonSelected.
     */
    public static class ReasonListener {

        public void onReasonSelected(String reason) {
        }
    }
}
