package com.bratetix.commonapp.widget.activity.tip;

import android.graphics.Bitmap;

/**
 * EventBus event: the tip picture decoded off the main thread for TipNoCloseActivity.
 */
public class BitmapData {
    /**
     * The only content of this event.
     */
    public Bitmap bitmap;
}
