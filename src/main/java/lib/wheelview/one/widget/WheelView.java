/*
 * A vertical picker view that draws a list of strings as rows and treats the middle row as the
 * selection. Two fields hold its state: the selected index and a pixel offset for a drag that is
 * still in progress. onTouchEvent moves the offset with the finger and turns each full row height
 * of drag into a change of selected index. onDraw places every row from these two values. When the
 * finger lifts, the wheel snaps to the nearest row, clears the offset and reports the selected
 * index to the listener.
 */
package lib.wheelview.one.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the middle row is the selection, framed by two divider lines.
 * Dragging turns it; on release it settles on the nearest item and reports it.
 */
public class WheelView extends View {

    /** Colours of a wheel. */
    public static class WheelStyle {
        public int backgroundColor = Color.TRANSPARENT;
        public int dividerColor = Color.LTGRAY;
        public int textColor = Color.DKGRAY;
    }

    /** Told when the wheel settles on an item. */
    public interface OnSelectedListener {
        void onSelected(WheelView wheelView, int index);
    }

    private final List<String> items = new ArrayList<>();
    private int selected = 0;
    private int visibleNum = 5;
    private WheelStyle style = new WheelStyle();
    private OnSelectedListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set once in the constructor; it is the row pitch for drawing, the measured height and each
     * drag step.
     */
    private final int itemHeight;
    private float lastY;
    /**
     * Positive when the rows have moved down toward earlier items; with a non-empty list
     * onTouchEvent keeps it strictly between -itemHeight and itemHeight.
     */
    private float offset; // drag within the current item, px

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        // Example: 16sp at a scale of 2 gives 32px text, and 32 × 2.4 = 76.8 is truncated to 76px
        // rows.
        itemHeight = (int) (textSize * 2.4f);
    }

    public void setItems(List<String> list, int selection) {
        items.clear();
        items.addAll(list);
        // Clamps into the list: a selection of 10 with 3 items becomes 2, and an empty list gives
        // min(selection, -1) = -1, then max 0 = 0.
        selected = Math.max(0, Math.min(selection, items.size() - 1));
        // Drops any half-finished drag so the new list is not drawn shifted.
        offset = 0;
        requestLayout();
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    public void setWheelStyle(WheelStyle style) {
        this.style = style;
        invalidate();
    }

    /** Rows shown at once (odd: the middle one is the selection). */
    public void setVisibleNum(int visibleNum) {
        // An even count is raised by one, so 4 becomes 5 and a single middle row stays centred.
        this.visibleNum = visibleNum % 2 == 0 ? visibleNum + 1 : visibleNum;
        requestLayout();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width constraint the view takes two row heights as its width; otherwise it takes
        // the spec's size, for both EXACTLY and AT_MOST.
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? itemHeight * 2 : MeasureSpec.getSize(widthMeasureSpec);
        // Wants visibleNum rows, for example 5 × 76 = 380px, and lets resolveSize fit that to the
        // parent's spec.
        setMeasuredDimension(w, resolveSize(itemHeight * visibleNum, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(style.backgroundColor);
        float centerY = getHeight() / 2f;
        linePaint.setColor(style.dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this shift moves the baseline so that glyphs
        // sit centred on a row's middle.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // One extra row is drawn above and below so rows entering during a drag are already
        // painted; visibleNum 5 gives half 3 and i runs from -3 to 3.
        int half = visibleNum / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            // 1 at the centre, falling to 0 at half + 0.5 rows away; with half 3, a row one step
            // off gives 1 - 1/3.5 ≈ 0.71.
            float fade = 1f - Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
            textPaint.setColor(style.textColor);
            // Alpha never drops below 0.2 × 255 = 51. The colour is set again for each row because
            // setAlpha changes the paint's colour.
            textPaint.setAlpha((int) (255 * Math.max(0.2f, fade)));
            canvas.drawText(items.get(index), getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Each whole row dragged down steps to the previous item and keeps the remainder:
                // with itemHeight 76 and selected 5, an offset of 160 ends at selected 3 with
                // offset 8.
                while (offset >= itemHeight && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset <= -itemHeight && selected < items.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                // No turning past either end.
                if ((selected == 0 && offset > 0) || (selected == items.size() - 1 && offset < 0)) {
                    offset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds to the nearest row: an offset of 40 with 76px rows steps back one item,
                // while 30 stays put.
                if (offset > itemHeight / 2f && selected > 0) {
                    selected--;
                } else if (offset < -itemHeight / 2f && selected < items.size() - 1) {
                    selected++;
                }
                offset = 0;
                invalidate();
                // Fires on every release, even when the index has not changed; an empty list
                // reports nothing.
                if (listener != null && !items.isEmpty()) {
                    listener.onSelected(this, selected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
