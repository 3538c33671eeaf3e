/*
 * Work item run on CacheSizeHelper's worker thread: it clears the kind if asked, then measures it
 * and posts the size text. Subscribers tell the kinds apart only by the event class, one of four
 * for each kind. Events are posted from the worker thread, so each subscriber's EventBus thread
 * mode decides where it is handled.
 */
package com.bratetix.commonapp.module.setting.cachehelper;

import android.util.Log;

import com.bratetix.commonapp.module.setting.CacheSizeUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Clears one kind of cache when asked, then measures it and posts the size event of that kind.
 */
class CacheTask implements Runnable {
    final CacheSizeHelper helper;
    final int kind;
    /**
     * false means measure only, as the calc methods ask.
     */
    final boolean clear;

    CacheTask(CacheSizeHelper helper, int kind, boolean clear) {
        this.helper = helper;
        this.kind = kind;
        this.clear = clear;
    }

    @Override
    public void run() {
        if (clear) {
            // A failed clear still reports the size that is left.
            try {
                helper.clear(kind);
            } catch (Exception e) {
                Log.e("CacheTask", "clear " + kind, e);
            }
        }
        // The size is taken after any clear, so a clear reports what is left, e.g. an emptied kind
        // gives 0 bytes, formatted as "0K".
        String size = CacheSizeUtil.formatSize(helper.size(kind));
        switch (kind) {
            case CacheSizeHelper.KIND_PIC: {
                PicCacheSizeData data = new PicCacheSizeData();
                data.cacheSize = size;
                EventBus.getDefault().post(data);
                break;
            }
            case CacheSizeHelper.KIND_TEMP: {
                TempCacheSizeData data = new TempCacheSizeData();
                data.cacheSize = size;
                EventBus.getDefault().post(data);
                break;
            }
            case CacheSizeHelper.KIND_LUX: {
                LuxCacheSizeData data = new LuxCacheSizeData();
                data.cacheSize = size;
                EventBus.getDefault().post(data);
                break;
            }
            // KIND_ALL lands here and is posted as AllCacheSizeData.
            default: {
                AllCacheSizeData data = new AllCacheSizeData();
                data.cacheSize = size;
                EventBus.getDefault().post(data);
                break;
            }
        }
    }
}
