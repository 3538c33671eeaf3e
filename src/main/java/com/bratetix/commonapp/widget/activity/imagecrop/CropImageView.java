/*
 * Shows a picture scaled to fit and centred in the view, with a draggable square frame whose area
 * can be cut out of the source bitmap. setBitmap and onSizeChanged both recompute the picture
 * rectangle and the frame, since either the bitmap or the view size may arrive first. Touch moves
 * shift the frame by the finger's step, clamped to the picture rectangle. onDraw paints the
 * picture, four dim strips and the overlay, and getCroppedBitmap maps the frame back to bitmap
 * pixels by the inverse of the same fit scale.
 */
package com.bratetix.commonapp.widget.activity.imagecrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lib.glide.costumcrop.CropOverlayDrawable;

/**
 * The picture fitted in the view with a square crop frame over it (80% of the picture's short
 * side, centred at first); dragging moves the frame inside the picture, and the part outside the
 * frame is dimmed.
 */
public class CropImageView extends View {
    private Bitmap bitmap;
    /**
     * Where the scaled picture sits, in view coordinates; the frame is always kept inside it.
     */
    private final RectF imageRect = new RectF();
    /**
     * The crop square in view coordinates; it stays empty until layoutFrame has run with a bitmap
     * and a non-zero size, which onDraw and getCroppedBitmap both check.
     */
    private final RectF frame = new RectF();
    private final Paint dimPaint = new Paint();
    private final CropOverlayDrawable overlay;
    /**
     * Last touch position, so each move applies only the step since the previous event.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        overlay = new CropOverlayDrawable(context);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutFrame();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    private void layoutFrame() {
        // Does nothing until both a bitmap and a measured size exist, so whichever of setBitmap or
        // onSizeChanged comes second lays out the frame.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit scale, the smaller of the two ratios: e.g. a 1080x1920 view and a 2000x1000 bitmap
        // give min(0.54, 1.92) = 0.54, so the picture is 1080x540 with its top at (1920-540)/2 =
        // 690, and the frame side is 432.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float side = Math.min(w, h) * 0.8f;
        frame.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2, imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamps the step so neither frame edge passes the picture: e.g. frame.left 10px
                // right of imageRect.left and a drag of -25 gives max(-10, -25) = -10.
                float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, event.getX() - lastX));
                float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, event.getY() - lastY));
                frame.offset(dx, dy);
                // Saved after every move, so drag past an edge is dropped rather than saved up,
                // and moving back shifts the frame at once.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
        }
        // Other actions, such as the finger lifting, go to the default handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Top and bottom bands span the picture's full width, and the side pieces are only as tall
        // as the frame, so no area is dimmed twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, dimPaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, dimPaint);
        // Drawable bounds are whole pixels, so the float frame is rounded first.
        Rect bounds = new Rect();
        frame.round(bounds);
        overlay.setBounds(bounds);
        overlay.draw(canvas);
    }

    /**
     * The part of the picture inside the frame, at the picture's own resolution; null before the
     * picture is laid out.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        // One factor serves both axes because the picture was scaled evenly: e.g. a 2000px-wide
        // bitmap shown 1080 wide gives about 1.85.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
        // Shortened so rounding cannot carry the square past the bitmap's right or bottom edge,
        // which Bitmap.createBitmap would reject.
        int side = Math.min(Math.round(frame.width() * scale), Math.min(bitmap.getWidth() - left, bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, side, side);
    }
}
