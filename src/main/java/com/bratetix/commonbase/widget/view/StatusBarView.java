package com.bratetix.commonbase.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A bar as tall as the status bar (plus an extra margin), painted in the screen's title colour.
 */
public class StatusBarView extends View {
    /**
     * -1 means not set yet: the view measures as usual until initStatusBar.
     */
    private int barHeight = -1;

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param color           background colour
     * @param statusBarHeight status bar height in px
     * @param extra           extra height in px added below it
     */
    public void initStatusBar(int color, int statusBarHeight, int extra) {
        setBackgroundColor(color);
        barHeight = statusBarHeight + extra;
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view is in a parent it has no params; onMeasure then applies the height.
        if (params != null) {
            params.height = barHeight;
            setLayoutParams(params);
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (barHeight >= 0) {
            // EXACTLY overrides whatever height the layout asked for, e.g. a 24 px bar with 8
            // extra measures 32 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
