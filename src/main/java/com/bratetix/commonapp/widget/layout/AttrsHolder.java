package com.bratetix.commonapp.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bratetix.commonapp.R;

/**
 * The layout attributes of an AttrsProvider view: the spacing its items keep (app:item_space_width,
 * app:item_space_height, in px; 0 when not set).
 */
public class AttrsHolder {
    private int spaceWidth = 0;
    private int spaceHeight = 0;

    public void readAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // A view made in code has no attributes, so both spacings stay 0.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AttrsHolder, defStyleAttr, defStyleRes);
        try {
            spaceWidth = a.getDimensionPixelSize(R.styleable.AttrsHolder_item_space_width, 0);
            spaceHeight = a.getDimensionPixelSize(R.styleable.AttrsHolder_item_space_height, 0);
        } finally {
            // The array is recycled in finally, so it goes back even if reading fails.
            a.recycle();
        }
    }

    /** Whether an item spacing was set. */
    public boolean hasItemSpace() {
        // Either direction alone is enough. For example, a width of 8 and a height of 0 counts as
        // set.
        return spaceWidth > 0 || spaceHeight > 0;
    }

    public int getSpaceWidth() {
        return spaceWidth;
    }

    public int getSpaceHeight() {
        return spaceHeight;
    }
}
