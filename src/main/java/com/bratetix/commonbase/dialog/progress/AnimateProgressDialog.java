/*
 * Progress dialog that spins an image while shown and shows an optional tip line. It inflates its
 * own layout, registers itself as show, dismiss and cancel listener, starts the rotation on show
 * and cancels it on dismiss or cancel. The tip may be set before or after the views exist; both
 * paths hide the text view when the tip is empty.
 */
package com.bratetix.commonbase.dialog.progress;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.bratetix.commonbase.R;
import com.bratetix.commonbase.dialog.base.BaseDialog;

public class AnimateProgressDialog extends BaseDialog implements DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    private TextView tipView;
    private ImageView gifImage;
    private ObjectAnimator rotateAnimator;
    private String tipText;

    public AnimateProgressDialog(@NonNull Context context) {
        super(context);
    }

    protected AnimateProgressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public AnimateProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Runs last in onCreate, after onFindViews, so tipView exists here and a tip set before
     * showing is applied now.
     */
    @Override
    protected void onInitContent(Bundle savedInstanceState) {
        if (TextUtils.isEmpty(this.tipText)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setText(tipText);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFindViews(Bundle savedInstanceState) {
        gifImage = (ImageView) findViewById(R.id.iv_gif);
        tipView = (TextView) findViewById(R.id.tv_tip);
    }

    /**
     * Width becomes 80% of the screen width; height 0 leaves the layout's height as it is. Back
     * press cancels but touching outside does not, overriding the true that setSize passes.
     */
    @Override
    protected void onReadArguments(Bundle savedInstanceState) {
        super.onReadArguments(savedInstanceState);
        setSize(0.8f, 0f, Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onInitCommon(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_base_animate_progress);
    }


    /**
     * Setting these replaces any cancel listener passed to the constructor, since Dialog keeps
     * only one of each.
     */
    @Override
    protected void onInitWidgets(Bundle savedInstanceState) {
        super.onInitWidgets(savedInstanceState);
        setOnShowListener(this);
        setOnDismissListener(this);
        setOnCancelListener(this);
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    /**
     * The animator is created once and reused: rotation to 360 degrees over 3000 ms, restarting
     * forever until onCancel or onDismiss cancels it.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (gifImage == null) {
            return;
        }
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(gifImage, "rotation", 360f).setDuration(3000);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        rotateAnimator.start();

    }

    /**
     * Before onCreate the view is null and only the text is kept; onInitContent applies it later.
     */
    public void setTip(String str) {
        this.tipText = str;
        if (tipView != null) {
            if (TextUtils.isEmpty(this.tipText)) {
                tipView.setVisibility(View.GONE);
            } else {
                tipView.setText(tipText);
                tipView.setVisibility(View.VISIBLE);
            }
        }
    }
}
