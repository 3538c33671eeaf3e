/*
 * ConstraintLayout that keeps an AttrsHolder and exposes it through AttrsProvider. Each
 * constructor that gets an AttributeSet reads it into the holder. The style arguments it was given
 * are passed through, and zero is used for any it lacks. The context-only constructor reads
 * nothing. Every constructor ends by calling initAttrs.
 */
package com.bratetix.commonapp.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class AttrConstraintLayout extends ConstraintLayout implements AttrsProvider {
    /**
     * Initialised with the field declaration, which runs right after super(...), so the holder
     * exists when the constructor bodies call readAttrs.
     */
    private AttrsHolder attrs = new AttrsHolder();

    @Override
    public AttrsHolder getAttrs() {
        return attrs;
    }

    public AttrConstraintLayout(Context context) {
        super(context);
        initAttrs();
    }

    public AttrConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument form passes 0 for both defStyleAttr and defStyleRes, so no default
        // style is applied.
        this.attrs.readAttrs(context, attrs, 0, 0);
        initAttrs();
    }

    public AttrConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs.readAttrs(context, attrs, defStyleAttr, 0);
        initAttrs();
    }


    public AttrConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.attrs.readAttrs(context, attrs, defStyleAttr, defStyleRes);
        initAttrs();
    }


    private void initAttrs() {

    }
}
