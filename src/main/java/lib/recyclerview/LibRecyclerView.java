/*
 * Answers visible adapter positions through one helper, position(which). Linear and grid managers
 * answer directly. A staggered manager gives one position per span, which is reduced to the
 * smallest or largest. Any other manager, or none, gives NO_POSITION. The four public getters only
 * pick which answer to ask for.
 */
package lib.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView that answers which adapter positions are visible, whatever its layout manager
 * (linear, grid, staggered); RecyclerView.NO_POSITION (-1) when it cannot tell.
 */
public class LibRecyclerView extends RecyclerView {

    public LibRecyclerView(Context context) {
        super(context);
    }

    public LibRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LibRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Selectors passed to position().
     */
    private static final int FIRST = 0, FIRST_COMPLETE = 1, LAST = 2, LAST_COMPLETE = 3;

    private int position(int which) {
        LayoutManager lm = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids, including
        // lib.recyclerview.GridLayoutManager, take this branch.
        if (lm instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            androidx.recyclerview.widget.LinearLayoutManager l = (androidx.recyclerview.widget.LinearLayoutManager) lm;
            switch (which) {
                case FIRST:
                    return l.findFirstVisibleItemPosition();
                case FIRST_COMPLETE:
                    return l.findFirstCompletelyVisibleItemPosition();
                case LAST:
                    return l.findLastVisibleItemPosition();
                default:
                    // LAST_COMPLETE, and any other value, lands here.
                    return l.findLastCompletelyVisibleItemPosition();
            }
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager s = (StaggeredGridLayoutManager) lm;
            int[] p;
            switch (which) {
                case FIRST:
                    // Passing null lets the manager allocate the array, one entry per span.
                    p = s.findFirstVisibleItemPositions(null);
                    break;
                case FIRST_COMPLETE:
                    p = s.findFirstCompletelyVisibleItemPositions(null);
                    break;
                case LAST:
                    p = s.findLastVisibleItemPositions(null);
                    break;
                default:
                    p = s.findLastCompletelyVisibleItemPositions(null);
                    break;
            }
            // Firsts take the smallest span value and lasts the largest. For example, spans {4,
            // -1, 3} give 3 for FIRST and 4 for LAST.
            boolean first = which == FIRST || which == FIRST_COMPLETE;
            int r = NO_POSITION;
            for (int v : p) {
                // A span with nothing visible reports NO_POSITION; skipping it keeps -1 from
                // winning the minimum.
                if (v == NO_POSITION) {
                    continue;
                }
                if (r == NO_POSITION || (first ? v < r : v > r)) {
                    r = v;
                }
            }
            return r;
        }
        // Reached with no layout manager or with one of another kind.
        return NO_POSITION;
    }

    public int getFirstVisiblePosition() {
        return position(FIRST);
    }

    public int getFirstCompleteVisiblePosition() {
        return position(FIRST_COMPLETE);
    }

    public int getLastVisiblePosition() {
        return position(LAST);
    }

    public int getLastCompleteVisiblePosition() {
        return position(LAST_COMPLETE);
    }

    /** Scrolls so the item's top sits offset px below the list's top (linear and grid lists). */
    public void scrollToPositionWithOffset(int position, int offset) {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            ((androidx.recyclerview.widget.LinearLayoutManager) lm).scrollToPositionWithOffset(position, offset);
        } else if (lm instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) lm).scrollToPositionWithOffset(position, offset);
        } else {
            // Other managers, or none, get a plain scroll that ignores offset.
            scrollToPosition(position);
        }
    }
}
