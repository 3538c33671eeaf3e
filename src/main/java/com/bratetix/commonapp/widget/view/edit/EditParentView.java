package com.bratetix.commonapp.widget.view.edit;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * Parent layout of an input bar. It watches its visible window frame to tell its KeyboardListener
 * when the soft keyboard opens or closes, and a touch outside the edit view closes the keyboard.
 */
public class EditParentView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private KeyboardListener editListener;
    private EditText editView;
    private boolean keyboardShown;

    public EditParentView(Context context) {
        super(context);
        init();
    }

    public EditParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor registers the listener; release removes it.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setEditListener(KeyboardListener editListener) {
        this.editListener = editListener;
    }

    public void setEditView(EditText editView) {
        this.editView = editView;
    }

    /**
     * The keyboard counts as open when it covers more than a quarter of the root view; its height
     * is the covered part.
     */
    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        int rootHeight = getRootView().getHeight();
        int keyboardHeight = rootHeight - frame.bottom;
        // A height of 0 (before the first layout) never counts as open. For example, with a root
        // of 1920 and a frame bottom of 1200, 720 > 480 counts as open; with a bottom of 1800, 120
        // does not.
        boolean shown = rootHeight > 0 && keyboardHeight > rootHeight / 4;
        // Only changes are reported. The state is tracked even with no listener, so a listener set
        // later hears only the next change.
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (editListener == null) {
            return;
        }
        if (shown) {
            editListener.onKeyboardShown(keyboardHeight);
        } else {
            editListener.onKeyboardHidden();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a finger going down, and only while the keyboard is open. The event is never
        // consumed, so children still get the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && keyboardShown && editView != null) {
            Rect editRect = new Rect();
            editView.getGlobalVisibleRect(editRect);
            // A touch inside the edit view's visible rect leaves the keyboard open.
            if (!editRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Stops watching the layout and drops the listener and edit view.
     */
    public void release() {
        // After this, the state still updates on layout changes until the view is gone, but nobody
        // is told.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        editListener = null;
        editView = null;
    }
}
