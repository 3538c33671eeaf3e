/*
 * Clips this image view's picture to a rounded rectangle. onDraw draws the picture into an
 * offscreen layer, then paints a rounded rectangle over it with a DST_IN paint, so only the
 * picture's pixels under the rectangle remain when the layer is restored. setNeedXfer switches
 * between clipped and plain drawing and asks for a redraw.
 */
package lib.shapeview.xfer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is cut to a rounded rectangle (corner radius 8dp) with a DST_IN
 * xfermode; setNeedXfer(false) shows the picture uncut.
 */
public class XfermodeImageView extends AppCompatImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Corner radius in px, fixed at construction from the density of the resources the view was
     * created with.
     */
    private final float radius;
    private boolean needXfer = true;

    public XfermodeImageView(Context context) {
        this(context, null);
    }

    public XfermodeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XfermodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8dp in px: on a screen of density 3.0 the radius is 24.
        radius = 8 * context.getResources().getDisplayMetrics().density;
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setNeedXfer(boolean needXfer) {
        this.needXfer = needXfer;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no clip, or a zero width or height, there is nothing to mask, so the view draws
        // normally without the extra layer.
        if (!needXfer || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        // The offscreen layer limits DST_IN to the picture drawn into it; without it the mask
        // would also act on whatever was drawn on the canvas beneath this view.
        int layer = canvas.saveLayer(bounds, null);
        super.onDraw(canvas);
        canvas.drawRoundRect(bounds, radius, radius, maskPaint);
        canvas.restoreToCount(layer);
    }
}
