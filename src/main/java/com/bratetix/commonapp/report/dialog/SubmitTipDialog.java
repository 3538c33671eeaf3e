/*
 * Shows a two-button confirm dialog whose title, message and OK label depend on a type code chosen
 * by the caller. The caller sets type, message, title and OK text through the setters and then
 * calls show(), which runs updateView to pick one of six text setups. Setters called after show()
 * take effect only on the next show(). The OK and No buttons report to an optional listener and
 * close the dialog. The two auth-hint types hide the title, and when given a message they stop the
 * dialog from being dismissed by the back key or an outside touch.
 */
package com.bratetix.commonapp.report.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratetix.commonapp.R;
import com.bratetix.commonbase.ui.dialog.BaseDialog;

import lib.util.StringUtil;

public class SubmitTipDialog extends BaseDialog {

    /**
     * Type codes read by updateView. Any other value, including the default 0 of a type that was
     * never set, selects the upload tip.
     */
    public static final int TYPE_LOGOUT = 1;
    public static final int TYPE_EXIT = 2;
    public static final int TYPE_XUANJUE_EXIT = 3;
    public static final int TYPE_AUTH_HINT_2 = 4;
    public static final int TYPE_AUTH_HINT = 5;
    private TextView okView;
    private TextView titleView;
    private TextView messageView;
    private TextView noView;
    private ConfirmDialogListener listener;
    /**
     * Caller-provided text, read only when updateView runs from show().
     */
    private String message;
    private int type;
    private String title;
    private String okText;

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public SubmitTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_tip);
        noView = (TextView) findViewById(R.id.tv_no);
        okView = (TextView) findViewById(R.id.tv_ok);
    }

    @Override
    protected void initWindow(Bundle savedInstanceState) {
        super.initWindow(savedInstanceState);
        // Unlike the other dialogs here, only a size is set, with no gravity.
        setWindowSize(0.8f, 0.0f);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_submit_tip);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // The null checks let a layout that lacks either button still show; a missing button
        // simply gets no click handling.
        if (okView != null) {
            okView.setOnClickListener(this);
        }
        if (noView != null) {
            noView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the No and OK buttons close the dialog here; any other click reaching this method
        // does nothing beyond super.onClick.
        switch (v.getId()) {
            case R.id.tv_no:
                if (listener != null) {
                    listener.onCancelClick();
                }
                cancel();
                break;
            case R.id.tv_ok:
                if (listener != null) {
                    listener.onOkClick();
                }
                cancel();
                break;
        }

    }

    @Override
    public void show() {
        super.show();
        // The branches write to titleView, messageView and okView, so initViews must have found
        // those views before this point.
        updateView();
    }

    private void updateView() {

        switch (type) {
            case TYPE_LOGOUT:
                showLogoutTip();
                break;
            case TYPE_EXIT:
                showExitTip();
                break;
            case TYPE_XUANJUE_EXIT:
                showXuanjueExitTip();
                break;
            case TYPE_AUTH_HINT_2:
                showAuthHint2();
                break;
            case TYPE_AUTH_HINT:
                showAuthHint();
                break;
            default:
                // Any other type shows the upload tip
                showUploadTip();
                break;
        }
    }

    /**
     * With no message, fixed failure text and an upload OK label are used. With a message, a fixed
     * title and that message are shown, and the OK label keeps the layout's text. A non-empty
     * okText or title then overrides either branch. For example, message "A", title "B" and no
     * okText give title B, message A and the layout's own OK label.
     */
    private void showUploadTip() {
        if (StringUtil.isEmptyOrNull(message)) {
            titleView.setText("报名失败");
            messageView.setText("您未上传个人介绍视频，无法报名。请先上传个人视频");
            okView.setText("去上传");
        } else {
            titleView.setText("温馨提示");
            messageView.setText(message);
        }

        if (!StringUtil.isEmptyOrNull(okText)) {
            okView.setText(okText);
        }

        if (!StringUtil.isEmptyOrNull(title)) {
            titleView.setText(title);
        }

    }

    /**
     * Like showExitTip and showLogoutTip, this ignores message, title and okText; its text comes
     * from a string resource and fixed labels.
     */
    private void showXuanjueExitTip() {
        titleView.setText("温馨提示");
        messageView.setText(getContext().getString(R.string.room_push_xuanjue_exit_tip));
        okView.setText("退出");
    }

    private void showExitTip() {
        titleView.setText("温馨提示");
        messageView.setText(getContext().getString(R.string.room_push_exit_tip));
        okView.setText("退出");
    }

    private void showLogoutTip() {
        titleView.setText("退出登录");
        messageView.setText("确定要退出吗？");
        okView.setText("确定");
    }

    /**
     * The title is hidden with GONE and nothing in this class shows it again, so a reused instance
     * switched to another type keeps it hidden. The same holds for the non-cancelable flags set
     * when a message is present. Without a message, the mergeauth_hint4 resource text is used and
     * cancelability is left as it was.
     */
    private void showAuthHint() {
        titleView.setVisibility(View.GONE);
        if (!StringUtil.isEmptyOrNull(message)) {
            messageView.setText(message);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } else {
            messageView.setText(getContext().getString(R.string.mergeauth_hint4));
        }
        okView.setText("去认证");
    }


    /**
     * Same as showAuthHint, except that the fallback text comes from mergeauth_hint2.
     */
    private void showAuthHint2() {
        titleView.setVisibility(View.GONE);
        if (!StringUtil.isEmptyOrNull(message)) {
            messageView.setText(message);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } else {
            messageView.setText(getContext().getString(R.string.mergeauth_hint2));
        }
        okView.setText("去认证");
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    /**
     * Both callbacks are empty defaults; the dialog closes after either one returns.
     */
    public static class ConfirmDialogListener {

        public void onCancelClick() {

        }

        public void onOkClick() {

        }
    }
}
