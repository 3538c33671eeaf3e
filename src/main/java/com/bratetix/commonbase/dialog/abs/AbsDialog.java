/*
 * Base dialog that remembers its host activity, sizes and positions its window from screen ratios,
 * and runs a fixed chain of setup hooks in onCreate. Subclasses must supply onInitCommon,
 * onFindViews and onInitContent; the other hooks are empty by default. The toast helpers forward
 * to the host when it is an AbsActivity and log any failure instead of throwing.
 */
package com.bratetix.commonbase.dialog.abs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.bratetix.commonbase.R;
import com.bratetix.commonbase.activity.abs.AbsActivity;

import lib.util.DisplayUtil;

public abstract class AbsDialog extends Dialog {
    protected static final String TAG = "AbsDialog";
    /**
     * Stays null when the dialog was built from a non-Activity context, which makes the toast
     * helpers fail and log.
     */
    private Activity activity;

    protected AbsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        if (context instanceof Activity) {
            activity = (Activity) context;
        }

    }

    public AbsDialog(@NonNull Context context) {
        // Uses the CommonDialog theme when no theme is given.
        super(context, R.style.CommonDialog);

        if (context instanceof Activity) {
            activity = (Activity) context;
        }

    }

    public AbsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        if (context instanceof Activity) {
            activity = (Activity) context;
        }

    }

    public Activity getActivity() {
        return activity;
    }

    public void setSize(float widthRatio, float heightRatio) {
        setSize(widthRatio, heightRatio, Gravity.CENTER, true);
    }

    public void setSize(float widthRatio, float heightRatio, int gravity) {
        setSize(widthRatio, heightRatio, gravity, true);
    }

    /**
     * Each ratio is applied on its own: a value strictly between 0 and 1 becomes that fraction of
     * the screen's pixels, exactly 1 becomes MATCH_PARENT, and anything else (0, negative, above
     * 1) leaves the window's current size. Example: widthRatio 0.8 on a 1080-pixel-wide screen
     * gives (int) 864. A gravity of 0 falls back to CENTER, and the window background is replaced
     * with a transparent drawable.
     */
    public void setSize(float widthRatio, float heightRatio, int gravity, boolean cancelOnTouchOutside) {
        Window dialogWindow = this.getWindow();
        android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
        if (gravity == 0) {
            dialogWindow.setGravity(Gravity.CENTER);
        } else {
            dialogWindow.setGravity(gravity);
        }
        dialogWindow.setBackgroundDrawableResource(R.drawable.shape_transparent);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (widthRatio > 0 && widthRatio < 1) {
            params.width = (int) (widthRatio * DisplayUtil.getDisplayMetrics(getContext()).widthPixels);
        } else if (widthRatio == 1) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        if (heightRatio > 0 && heightRatio < 1) {
            params.height = (int) (heightRatio * DisplayUtil.getDisplayMetrics(getContext()).heightPixels);
        } else if (heightRatio == 1) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Changes to params take effect only once they are written back to the window here.
        dialogWindow.setAttributes(params);

    }

    public void setDialogGravity(int gravity) {

        Window dialogWindow = this.getWindow();
        if (gravity == 0) {
            dialogWindow.setGravity(Gravity.CENTER);
        } else {
            dialogWindow.setGravity(gravity);
        }

    }

    public void setWindowAnimation(@StyleRes int animationResId) {
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(animationResId);
    }

    protected void onPreInflate(Bundle savedInstanceState) {

    }

    protected abstract void onInitCommon(Bundle savedInstanceState);

    protected void onSetupUi(Bundle savedInstanceState) {

    }

    protected void onPreLoad(Bundle savedInstanceState) {

    }

    protected void onPostLoad(Bundle savedInstanceState) {

    }

    protected abstract void onFindViews(Bundle savedInstanceState);

    protected void onReadArguments(Bundle savedInstanceState) {

    }

    protected void onInitWidgets(Bundle savedInstanceState) {

    }

    protected void onPrepareData(Bundle savedInstanceState) {
    }

    protected void onInitData(Bundle savedInstanceState) {

    }

    protected void onAfterInflate(Bundle savedInstanceState) {

    }

    protected void onSetupListeners(Bundle savedInstanceState) {

    }

    protected abstract void onInitContent(Bundle savedInstanceState);

    /**
     * The hook order is fixed: onInitCommon runs right after onPreInflate, views are looked up
     * before arguments are read, and onInitContent comes last, after every other hook has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInflate(savedInstanceState);
        onInitCommon(savedInstanceState);
        onSetupUi(savedInstanceState);
        onPreLoad(savedInstanceState);
        onFindViews(savedInstanceState);
        onPrepareData(savedInstanceState);
        onPostLoad(savedInstanceState);
        onReadArguments(savedInstanceState);
        onInitData(savedInstanceState);
        onAfterInflate(savedInstanceState);
        onInitWidgets(savedInstanceState);
        onSetupListeners(savedInstanceState);
        onInitContent(savedInstanceState);
    }


    /**
     * Shows the host's message dialog rather than a toast; a non-AbsActivity host throws
     * ClassCastException and a null host throws NullPointerException, both caught and logged.
     */
    public void showToastShort(String str) {
        try {
            ((AbsActivity) getActivity()).showMessageDialog(str);
        } catch (Exception e) {
            Log.e(TAG, "showToastShort: ", e);
        }
    }

    /**
     * Forwards to the host's showToast with the same catch-and-log handling.
     */
    public void showToastLong(String str) {
        try {
            ((AbsActivity) getActivity()).showToast(str);
        } catch (Exception e) {
            Log.e(TAG, "showToastLong: ", e);
        }
    }
}
