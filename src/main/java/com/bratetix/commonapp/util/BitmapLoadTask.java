/*
 * When run, downloads the bitmap at loadUrl through the loader and sends it to the loader's
 * handler as the obj of a message.
 */
package com.bratetix.commonapp.util;

import android.graphics.Bitmap;
import android.os.Message;

class BitmapLoadTask implements Runnable {
    final ImageLoader loader;
    final String loadUrl;
    BitmapLoadTask(ImageLoader loader,String url){
        this.loader=loader;
        loadUrl=url;
    }
    @Override
    public void run() {
        Bitmap bitmap=loader.downloadBitmap(loadUrl);
        Message msgresult=loader.handler.obtainMessage();
        msgresult.obj=bitmap;
        loader.handler.sendMessage(msgresult);
    }
}
