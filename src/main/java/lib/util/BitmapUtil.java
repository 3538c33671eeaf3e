package lib.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Bitmaps from resources. Drawables that are not images (shapes, vectors) are drawn into a bitmap
 * of their intrinsic size, or 1x1 px when they have none.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** Decoded at the screen density. */
    public static Bitmap resToBitmap(Resources res, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        // decodeResource gives null for resources that are not bitmaps, such as XML drawables,
        // which are then drawn instead.
        return bitmap != null ? bitmap : drawableToBitmap(res, resId);
    }

    /** Full resolution, ARGB_8888, not scaled to the screen density. */
    public static Bitmap resToBitmapHD(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The file's pixel size is kept. For example, a 300 px image in drawable-mdpi stays 300 px
        // on a density-3 screen, not 900.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        return bitmap != null ? bitmap : drawableToBitmap(res, resId);
    }

    private static Bitmap drawableToBitmap(Resources res, int resId) {
        Drawable drawable = res.getDrawable(resId, null);
        // Shapes and colours report -1 as their intrinsic size. Clamping to 1 keeps createBitmap
        // from failing on a size of zero or less.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable would draw into an empty rect.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
