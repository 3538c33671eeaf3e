package lib.emoji.util.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Emoji pictures, PNG files in the app's assets under emoji/ (e.g. emoji/smile.png); each is
 * decoded once.
 */
public final class MyEmojiUtil {
    private static final String DIR = "emoji/";
    /**
     * Entries are never evicted, so the cache holds one bitmap per distinct name asked for.
     */
    private static final Map<String, Bitmap> CACHE = new HashMap<>();

    private MyEmojiUtil() {
    }

    /** The emoji file's picture, or null when there is no such file. */
    public static Drawable getDrawable(Context context, String fileName) {
        Bitmap bitmap;
        // The lock covers only map access, so two threads may decode the same file at once; the
        // last put wins.
        synchronized (CACHE) {
            bitmap = CACHE.get(fileName);
        }
        if (bitmap == null) {
            try (InputStream in = context.getAssets().open(DIR + fileName)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
            // A file that is not an image decodes to null and is not cached, so it is retried on
            // every call.
            if (bitmap == null) {
                return null;
            }
            synchronized (CACHE) {
                CACHE.put(fileName, bitmap);
            }
        }
        // Each call gets a new Drawable, so bounds and alpha stay separate; all of them share the
        // cached bitmap.
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
