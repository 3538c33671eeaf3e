/*
 * Runs a small state machine. onInterceptTouchEvent moves from IDLE to PULL_DOWN or PULL_UP once
 * the finger passes the touch slop and the content is at that end. onTouchEvent then moves the
 * content by half the finger's travel. A release at or past the threshold enters REFRESHING or
 * LOADING, parks the content at ±threshold and calls the listener; finishPull returns to IDLE and
 * offset 0. moveTo is the only place that translates the content and updates the hints.
 */
package lib.pulllayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratetix.commonbase.R;

import lib.pulllayout.pullable.Pullable;

/**
 * Pull to refresh / pull to load more around one Pullable content view (the first child, or the
 * one given to setPullableView). Pulling down at the top past the threshold calls onRefresh,
 * pulling up at the bottom (when foot pulls are allowed) calls onLoadMore; the content stays
 * pulled out until finishPull / finishLoading. Header and footer hint texts show behind the
 * content unless turned off.
 */
public class PullLayout extends FrameLayout {

    /** Pull callbacks; a pull up that is not handled ends at once. */
    public static abstract class OnPullListener {
        /**
         * Called once per pull released past the threshold; the layout stays REFRESHING until
         * finishPull.
         */
        public abstract void onRefresh(PullLayout pullLayout);

        public void onLoadMore(PullLayout pullLayout) {
            // Ends the load at once, so the content springs back.
            pullLayout.finishPull();
        }
    }

    /** OnPullListener that handles both ends. */
    public static abstract class PullListener extends OnPullListener {
        @Override
        public abstract void onLoadMore(PullLayout pullLayout);
    }

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private View pullableView;
    private TextView headerView;
    private TextView footerView;
    private OnPullListener listener;
    private boolean needHeader = true;
    private boolean needFooter = true;
    private boolean canPullFoot = true;
    private int state = IDLE;
    /**
     * Minimum finger travel, in px, before a pull can start.
     */
    private final int touchSlop;
    /**
     * 60dp in px (180 at density 3); it is also the hint height and the resting offset while
     * working.
     */
    private final int threshold;
    /**
     * Reset when a pull begins, so the pull distance starts from zero rather than from the slop.
     */
    private float downY;
    /**
     * Current translation of the content: positive when pulled down, negative when pulled up.
     */
    private float offset;

    public PullLayout(Context context) {
        this(context, null);
    }

    public PullLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = hint(Gravity.TOP);
        footerView = hint(Gravity.BOTTOM);
    }

    private TextView hint(int gravity) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setVisibility(INVISIBLE);
        // Index 0 puts the hints under every child, so the content covers them and they show only
        // in the gap its translation opens.
        addView(tv, 0, new LayoutParams(LayoutParams.MATCH_PARENT, threshold, gravity));
        return tv;
    }

    /**
     * Looked up on each call, so a child added later is found; null when there is no content
     * child.
     */
    private View content() {
        if (pullableView != null) {
            return pullableView;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    public void setPullableView(View view) {
        this.pullableView = view;
    }

    public void setPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setNeedHeader(boolean needHeader) {
        this.needHeader = needHeader;
    }

    public void setNeedFooter(boolean needFooter) {
        this.needFooter = needFooter;
    }

    /** Whether pulling up (load more) is allowed. */
    public void setCanPullFoot(boolean canPullFoot) {
        this.canPullFoot = canPullFoot;
    }

    /** Ends a refresh or load: the content goes back. */
    public void finishPull() {
        state = IDLE;
        moveTo(0);
    }

    public void finishLoading() {
        finishPull();
    }

    private boolean canDown() {
        View c = content();
        // Content that is not Pullable never starts a pull.
        return c instanceof Pullable && ((Pullable) c).canPullDown();
    }

    private boolean canUp() {
        View c = content();
        return canPullFoot && c instanceof Pullable && ((Pullable) c).canPullUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Not intercepted, so children still get taps and their own scrolls.
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // While refreshing or loading, no new pull starts and the children keep the
                // touches.
                if (state != IDLE) {
                    return false;
                }
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canDown()) {
                    state = PULL_DOWN;
                    downY = ev.getY();
                    // Returning true sends the rest of the gesture to onTouchEvent.
                    return true;
                }
                if (dy < -touchSlop && canUp()) {
                    state = PULL_UP;
                    downY = ev.getY();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != PULL_DOWN && state != PULL_UP) {
            // When not pulling, the default FrameLayout handling applies.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's distance, and never past the start.
                float d = (ev.getY() - downY) / 2;
                // For example, with the finger 300 px below downY in a pull down, the offset is
                // 150; moving back above the start holds it at 0.
                moveTo(state == PULL_DOWN ? Math.max(0, d) : Math.min(0, d));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is treated like release. With a threshold of 120, an offset of 150 starts
                // the work and 100 springs back.
                if (Math.abs(offset) >= threshold) {
                    boolean down = state == PULL_DOWN;
                    // The state is set before moveTo, so the hint shows the refreshing or loading
                    // text.
                    state = down ? REFRESHING : LOADING;
                    moveTo(down ? threshold : -threshold);
                    if (listener != null) {
                        if (down) {
                            listener.onRefresh(this);
                        } else {
                            listener.onLoadMore(this);
                        }
                    } else {
                        // With no listener, the pull ends at once.
                        finishPull();
                    }
                } else {
                    finishPull();
                }
                return true;
            default:
                // Other actions are consumed, so the gesture stays with this layout.
                return true;
        }
    }

    private void moveTo(float y) {
        offset = y;
        View c = content();
        if (c != null) {
            c.setTranslationY(y);
        }
        // A hint is visible only on its own side and only when enabled.
        headerView.setVisibility(needHeader && y > 0 ? VISIBLE : INVISIBLE);
        footerView.setVisibility(needFooter && y < 0 ? VISIBLE : INVISIBLE);
        if (state == REFRESHING) {
            headerView.setText(R.string.lib_pull_refreshing);
        } else if (y > 0) {
            // The text switches from pull to release at the threshold.
            headerView.setText(y >= threshold ? R.string.lib_pull_release_refresh : R.string.lib_pull_down_refresh);
        }
        if (state == LOADING) {
            footerView.setText(R.string.lib_pull_loading);
        } else if (y < 0) {
            footerView.setText(-y >= threshold ? R.string.lib_pull_release_load : R.string.lib_pull_up_load);
        }
    }
}
