/*
 * Offers a bottom-anchored choice between taking a photo with the camera and picking one from the
 * album, plus a cancel row. initViews finds the three rows, initListeners routes each of them to
 * onClick, and onClick reports the choice to the listener before closing. Whatever is tapped, the
 * dialog closes; the listener hears only about camera or album taps.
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

public class PhotoTypeDialog extends BaseDialog {

    private TextView cancelView;
    private TextView cameraView;
    private TextView albumView;
    /**
     * Optional; when it is null, the camera and album rows just close the dialog.
     */
    private AvatarDialogListener listener;

    public void setListener(AvatarDialogListener listener) {
        this.listener = listener;
    }

    public PhotoTypeDialog(@NonNull Context context) {
        super(context);
    }

    public PhotoTypeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected PhotoTypeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cameraView = (TextView) findViewById(R.id.tv_camera);
        // The album row uses the tv_dcim id, which onClick matches in order to report
        // onAlbumClick.
        albumView = (TextView) findViewById(R.id.tv_dcim);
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
        setContentView(R.layout.dialog_photo_type);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        cancelView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel is not a case, so tapping it only reaches the cancel() below. Unlike
        // ReportReasonDialog, SubmitTipDialog and TipDialog, this method does not call
        // super.onClick.
        switch (v.getId()) {
            case R.id.tv_dcim:
                if (listener != null) {
                    listener.onAlbumClick();
                }
                break;
            case R.id.tv_camera:
                if (listener != null) {
                    listener.onCameraClick();
                }
                break;
        }

        cancel();
    }

    /**
     * Both callbacks default to no-ops, so a subclass may override only the one it handles.
     */
    public static class AvatarDialogListener {

        public void onCameraClick() {

        }

        public void onAlbumClick() {

        }

    }

}
