package com.bratetix.commonapp.module.launcher.launch;

import android.graphics.Bitmap;

/**
 * A page background decoded off the main thread, handed to the page on the EventBus.
 */
public class BitmapData {
    /**
     * Set after construction; the no-argument constructor leaves it null.
     */
    public Bitmap bitmap;

    public BitmapData() {
    }
}
