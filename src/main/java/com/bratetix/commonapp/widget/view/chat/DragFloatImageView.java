/*
 * Lets an image view be dragged by touch inside its parent and, on release, slides it horizontally
 * to the nearer side. ACTION_DOWN records the parent size and the finger's raw position.
 * ACTION_MOVE shifts the view by the raw delta, clamped to the parent. ACTION_UP animates x to a
 * snap position. The dragging flag, set by moves, decides whether the base view also receives the
 * event, so a plain tap on a parked view can still act as a click.
 */
package com.bratetix.commonapp.widget.view.chat;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.bratetix.commonapp.R;

public class DragFloatImageView extends AppCompatImageView {
    private int parentHeight;
    private int parentWidth;
    private int lastRawX;
    private int lastRawY;
    private boolean dragging;
    /**
     * Gap in pixels kept from the left or right side when snapping. It is read from the view's
     * styled attributes and stays 0 when unset or when the one-argument constructor is used.
     */
    private int edgeMargin;

    public DragFloatImageView(Context context) {
        super(context);
    }

    public DragFloatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
    }

    public DragFloatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragFloatImageView, defStyleAttr, 0);
        edgeMargin = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    /**
     * True only when not dragging and x equals exactly one of the two snap positions: the margin,
     * or parentWidth minus width minus margin.
     */
    private boolean isAtEdge() {
        if (dragging) {
            return false;
        }
        if (getX() == 0 + edgeMargin || getX() == parentWidth - this.getWidth() - edgeMargin) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Stays true, so the gesture is consumed, unless the view is parked at a snap position.
        boolean isTouch = true;

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时的x，y坐标
                setPressed(true);
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                if (getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) (getParent());
                    parentHeight = viewGroup.getHeight();
                    parentWidth = viewGroup.getWidth();
                }

                break;
            case MotionEvent.ACTION_MOVE:

                // The parent size was not captured on ACTION_DOWN (no parent, or not laid out
                // yet), so the view is not moved.
                if (parentHeight <= 0 || parentWidth == 0) {
                    dragging = false;
                } else {
                    dragging = true;
                    int offsetX = rawX - lastRawX;
                    int offsetY = rawY - lastRawY;
                    // With integer offsets this is 0 only when both offsets are 0, so a repeated
                    // position does not count as a drag.
                    int distance = (int) Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                    if (distance == 0) {
                        dragging = false;
                    } else {
                        float x = getX() + offsetX;
                        float y = getY() + offsetY;
                        // Keeps x inside the parent: with parentWidth 1080 and width 120, an x of
                        // 1000 becomes 960.
                        if (x < 0) {
                            x = 0;
                        } else if (x > parentWidth - getWidth()) {
                            x = parentWidth - getWidth();
                        }
                        if (getY() < 0) {
                            y = 0;
                        } else if (getY() + getHeight() > parentHeight) {
                            y = parentHeight - getHeight();
                        }
                        setX(x);
                        setY(y);
                        // Updated only after a real move, so the next delta is measured from the
                        // last applied position.
                        lastRawX = rawX;
                        lastRawY = rawY;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // 手指离开后绑定到左/右边
                if (isAtEdge()) {
                    break;
                }
                setPressed(false);
                // The side is chosen by the finger's raw x against half the parent width. With
                // parentWidth 1080, width 120 and margin 20, rawX 600 snaps to x 940 and rawX 300
                // snaps to x 20.
                if (rawX >= parentWidth / 2) {
                    // 靠右吸附
                    ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), parentWidth - getWidth() - edgeMargin);
                    oa.setInterpolator(new DecelerateInterpolator());
                    oa.setDuration(500);
                    oa.start();
                } else {
                    // 靠左吸附
                    ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0 + edgeMargin);
                    oa.setInterpolator(new DecelerateInterpolator());
                    oa.setDuration(500);
                    oa.start();
                }
                break;
        }
        // The base view sees the event only when not dragging and parked at a snap position, which
        // gives it normal pressed and click handling.
        if (isAtEdge()) {
            isTouch = super.onTouchEvent(event);
        }
        return isTouch;
    }
}
