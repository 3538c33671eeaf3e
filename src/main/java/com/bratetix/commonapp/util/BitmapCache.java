/*
 * Lazily creates one process-wide cache and decodes each drawable id at most once while its bitmap
 * stays unrecycled; entries are never removed.
 */
package com.bratetix.commonapp.util;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.HashMap;

import lib.util.BitmapUtil;

/**
 * Drawable resources decoded once and kept as bitmaps (small icons shown in many list rows).
 */
public class BitmapCache {
    private static BitmapCache instance;
    private final Application application;
    private final HashMap<Integer, Bitmap> bitmaps = new HashMap<>();

    private BitmapCache(Application application) {
        this.application = application;
    }

    /**
     * Only the first caller's Application is kept; later arguments are ignored.
     */
    public static synchronized BitmapCache getInstance(Application application) {
        if (instance == null) {
            instance = new BitmapCache(application);
        }
        return instance;
    }

    public synchronized Bitmap getBitmap(int drawableRes) {
        Bitmap bitmap = bitmaps.get(drawableRes);
        // A recycled bitmap can no longer be drawn, so it is decoded again and replaces the stale
        // entry.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapUtil.resToBitmap(application.getResources(), drawableRes);
            bitmaps.put(drawableRes, bitmap);
        }
        return bitmap;
    }
}
