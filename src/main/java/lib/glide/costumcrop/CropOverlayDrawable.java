/*
 * Draws a crop-frame overlay: a thin white rectangle plus thick white L-shaped marks at its four
 * corners. setBounds grows the bounds by half the corner size on every side, and draw shrinks them
 * back by the same amount, so the rectangle lands on the bounds the caller gave. Sizes are kept in
 * dp and turned into pixels with the Context's screen density at each use. The getters expose that
 * pixel size so callers can size touch handles to match.
 */
package lib.glide.costumcrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CropOverlayDrawable extends Drawable {
    /**
     * In dp, not pixels; every use goes through dpToPx, e.g. 25 dp at density 2.0 gives 50 px.
     */
    private int cornerSize = 25;
    private Paint borderPaint = new Paint();
    private Paint cornerPaint = new Paint();
    /**
     * Kept only so dpToPx can read the display density whenever a size is needed.
     */
    private Context context;

    public CropOverlayDrawable(Context context) {
        borderPaint.setARGB(200, 50, 50, 50);
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        // setColor replaces the whole ARGB value set above, so the border draws in opaque white.
        borderPaint.setColor(Color.WHITE);

        cornerPaint.setARGB(200, 50, 50, 50);
        cornerPaint.setStrokeWidth(7);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setAntiAlias(true);
        // Same as the border: the 7 px stroke ends up opaque white.
        cornerPaint.setColor(Color.WHITE);
        this.context = context;
    }

    public int getCornerSize() {
        return dpToPx(context, cornerSize);
    }

    /**
     * Returns the same pixel size as getCornerSize.
     */
    public int getHandleSize() {
        return dpToPx(context, cornerSize);
    }

    @Override
    public void draw(Canvas canvas) {
        int left = getBounds().left;
        int top = getBounds().top;
        int right = getBounds().right;
        int bottom = getBounds().bottom;

        // Insets the grown bounds by half the corner size, which undoes setBounds: at density 2.0,
        // caller bounds (100,100,300,300) become (75,75,325,325) and this rectangle is back at
        // (100,100,300,300).
        Rect r = new Rect(
                left + dpToPx(context,cornerSize) / 2,
                top + dpToPx(context,cornerSize) / 2,
                right - dpToPx(context,cornerSize)/2,
                bottom - dpToPx(context,cornerSize)/2);

        canvas.drawRect(r,borderPaint);

        // The 3.5 px shift is half the 7 px corner stroke, so this arm reaches past the outer edge
        // of the vertical arm and the corner has no notch. At density 2.0 with left 75, the arm
        // runs from x 96.5 to x 117 along y 100.
        canvas.drawLine(left + dpToPx(context,cornerSize) / 2 - 3.5f, // top left horizontal
                top + dpToPx(context,cornerSize) / 2,
                left + dpToPx(context,cornerSize) - 8f,
                top + dpToPx(context,cornerSize) / 2,
                cornerPaint);

        // Vertical arms are a fixed 30 raw pixels long and are not scaled by density, unlike the
        // horizontal arms.
        canvas.drawLine(left + dpToPx(context,cornerSize) / 2, // top left vertical
                top + dpToPx(context,cornerSize) / 2,
                left + dpToPx(context,cornerSize) / 2,
                top + dpToPx(context,cornerSize) / 2 + 30,
                cornerPaint);

        canvas.drawLine(right - dpToPx(context,cornerSize) + 8f,  // top right horizontal
                top + dpToPx(context,cornerSize) / 2,
                right - dpToPx(context,cornerSize) / 2,
                top + dpToPx(context,cornerSize) / 2,
                cornerPaint);

        canvas.drawLine(right - dpToPx(context,cornerSize) / 2, // top right vertical
                top + dpToPx(context,cornerSize) / 2 - 3.5f,
                right - dpToPx(context,cornerSize) / 2,
                top+ dpToPx(context,cornerSize) / 2 + 30,
                cornerPaint);

        canvas.drawLine(left + dpToPx(context,cornerSize) / 2 - 3.5f, // bottom left horizontal
                bottom - dpToPx(context,cornerSize) / 2,
                left + dpToPx(context,cornerSize) - 8f,
                bottom - dpToPx(context,cornerSize) / 2,
                cornerPaint);

        canvas.drawLine(left + dpToPx(context,cornerSize) / 2, // bottom left vertical
                bottom - dpToPx(context,cornerSize) / 2,
                left + dpToPx(context,cornerSize) / 2,
                bottom - dpToPx(context,cornerSize) / 2 - 30,
                cornerPaint);

        canvas.drawLine(right - dpToPx(context,cornerSize) + 8f, // bottom right horizontal
                bottom - dpToPx(context,cornerSize) / 2,
                right - dpToPx(context,cornerSize) / 2,
                bottom - dpToPx(context,cornerSize) / 2,
                cornerPaint);

        canvas.drawLine(right - dpToPx(context,cornerSize) / 2, // bottom right vertical
                bottom - dpToPx(context,cornerSize) / 2 - 30,
                right - dpToPx(context,cornerSize) / 2,
                bottom - dpToPx(context,cornerSize) / 2 + 3.5f,
                cornerPaint);
    }


    @Override
    public void setBounds(Rect bounds) {
        // Widens the caller's rectangle by half the corner size on each side, so the corner marks
        // have room outside the crop area. draw depends on this exact margin to put the border
        // back on the original edges.
        super.setBounds(new Rect(
                bounds.left - dpToPx(context,cornerSize) / 2,
                bounds.top - dpToPx(context,cornerSize) / 2,
                bounds.right + dpToPx(context,cornerSize) / 2,
                bounds.bottom + dpToPx(context,cornerSize) / 2));
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 25 dp at density 1.5 gives
     * 37.5 + 0.5 = 38 px.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }
}
