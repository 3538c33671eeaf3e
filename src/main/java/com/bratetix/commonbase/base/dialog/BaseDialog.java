/*
 * Names the shared dialog base in this package. Every constructor forwards its arguments
 * unchanged, so hook order and window sizing all come from the parent.
 */
package com.bratetix.commonbase.base.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

/**
 * The dialog base under this package's name: com.bratetix.commonbase.dialog.base.BaseDialog.
 */
public abstract class BaseDialog extends com.bratetix.commonbase.dialog.base.BaseDialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * This constructor is protected like the parent's, so only subclasses choose cancelability and
     * a cancel listener.
     */
    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
