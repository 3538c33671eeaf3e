package com.bratetix.commonapp.module.qrcode;

import android.graphics.Bitmap;

/**
 * Bitmaps of the QR page: bitmap is the background, bitmap1 the QR code.
 */
public class CodeBitmapData {
    /**
     * Background of the QR page; bitmap1 holds the QR code.
     */
    public Bitmap bitmap;
    public Bitmap bitmap1;
}
