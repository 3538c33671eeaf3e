package com.bratetix.commonbase.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.bratetix.commonbase.dialog.abs.AbsDialog;

/**
 * Dialog base over AbsDialog's hook chain. Dialogs written against it use one of two hook
 * vocabularies (setLayout / initViews / initWindow / initData / initListeners, or setLayout /
 * findViews / setWindowParams / initData / bindListeners); each AbsDialog step calls both.
 * com.bratetix.commonbase.ui.dialog.BaseDialog and com.bratetix.commonbase.base.dialog.BaseDialog
 * are this class under their packages' names.
 */
public abstract class BaseDialog extends AbsDialog implements View.OnClickListener {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onInitCommon(Bundle savedInstanceState) {
        // setLayout runs first, in AbsDialog's common step.
        setLayout(savedInstanceState);
    }

    @Override
    protected void onFindViews(Bundle savedInstanceState) {
        // Both view hooks run in the same step, findViews first, so either vocabulary finds its
        // views at the same point.
        findViews(savedInstanceState);
        initViews(savedInstanceState);
    }

    @Override
    protected void onReadArguments(Bundle savedInstanceState) {
        // AbsDialog's step runs first, then both window hooks; a subclass overriding both gets
        // both called, initWindow first.
        super.onReadArguments(savedInstanceState);
        initWindow(savedInstanceState);
        setWindowParams(savedInstanceState);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // Base data setup runs before the subclass's initData.
        super.onInitData(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onSetupListeners(Bundle savedInstanceState) {
        // AbsDialog's listeners are set before either listener hook runs.
        super.onSetupListeners(savedInstanceState);
        initListeners(savedInstanceState);
        bindListeners(savedInstanceState);
    }

    /**
     * Left empty without calling super, so AbsDialog's own content step does nothing for these
     * dialogs.
     */
    @Override
    protected void onInitContent(Bundle savedInstanceState) {
    }

    /** 设置布局 */
    protected void setLayout(Bundle savedInstanceState) {
    }

    protected void findViews(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    /** 窗口大小、位置 */
    protected void initWindow(Bundle savedInstanceState) {
    }

    protected void setWindowParams(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initListeners(Bundle savedInstanceState) {
    }

    protected void bindListeners(Bundle savedInstanceState) {
    }

    /**
     * Does nothing unless a subclass overrides it; dialogs that pass this as a click listener
     * must.
     */
    @Override
    public void onClick(View v) {
    }

    /** Width and height as fractions of the screen (see AbsDialog.setSize). */
    public void setWindowLayout(float widthRatio, float heightRatio, int gravity) {
        setSize(widthRatio, heightRatio, gravity);
    }

    public void setWindowSize(float widthRatio, float heightRatio) {
        setSize(widthRatio, heightRatio);
    }

    /** The Activity that opened the dialog, else the dialog's own context. */
    public Context getHostContext() {
        return getActivity() != null ? getActivity() : getContext();
    }
}
