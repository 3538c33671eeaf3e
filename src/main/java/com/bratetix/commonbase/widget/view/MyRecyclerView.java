/*
 * Extends the library RecyclerView with the Pullable checks, which report whether the list sits at
 * its top or bottom edge, and adds a jump to the last item. A missing or empty adapter counts as
 * both edges. Any exception during a check, such as a missing child view, yields false.
 */
package com.bratetix.commonbase.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.pulllayout.pullable.Pullable;
import lib.recyclerview.LibRecyclerView;

public class MyRecyclerView extends LibRecyclerView implements Pullable {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        try {
            if (getAdapter() == null) {
                return true;
            }
            if (getAdapter().getItemCount() == 0) {
                return true;
            }
            // At the top when the first fully visible position is zero or below and the first
            // child has not scrolled above the list's top edge.
            if (getFirstCompleteVisiblePosition() <= 0 && getChildAt(0).getTop() >= 0)
            {
                return true;
            }
            return false;
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public boolean canPullUp() {
        try {
            if (getAdapter() == null) {
                return true;
            }
            if (getAdapter().getItemCount() == 0) {
                return true;
            }
            // Example: with 10 items, visible positions 5 to 9 and last complete position 9, child
            // index 9 - 5 = 4 is the last attached view, and its bottom must lie within the
            // measured height.
            if (getLastCompleteVisiblePosition() == getAdapter().getItemCount() - 1
                    && getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null
                    && getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getBottom() <= getMeasuredHeight()) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public void scrollToBottom() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null) {
            boolean reverse = false;
            // Only LinearLayoutManager exposes reverse layout; any other manager is treated as not
            // reversed.
            if (layoutManager instanceof LinearLayoutManager) {
                reverse = ((LinearLayoutManager) layoutManager).getReverseLayout();
            }
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter != null) {
                int count = adapter.getItemCount();
                if (count > 0) {
                    if (reverse) {//反转的情况下,0就是最后面的
                        scrollToPosition(0);
                    } else {
                        // A non-reversed list scrolls to the last index, e.g. 9 for 10 items;
                        // scrollToPosition jumps there without animation.
                        int offset = count - 1;
                        if (offset >= 0) {
                            scrollToPosition(offset);
                        }
                    }
                }
            }
        }
    }
}
