package com.bratetix.commonapp.widget.dialog.web;

import android.graphics.Bitmap;

/**
 * EventBus event: the top, middle and bottom backgrounds of HomeWebTipActivity, decoded off the
 * main thread.
 */
public class BitmapData {
    /**
     * Top, middle and bottom backgrounds, in that order.
     */
    public Bitmap bitmap1;
    public Bitmap bitmap2;
    public Bitmap bitmap3;
}
