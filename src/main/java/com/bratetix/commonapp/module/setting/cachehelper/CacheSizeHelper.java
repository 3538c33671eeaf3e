/*
 * Measures and clears cache kinds in the background: each public calc or clear method queues a
 * CacheTask for one kind on a single-thread executor, so tasks run one at a time in the order they
 * were asked for. CacheTask calls back clear, size and folders, and then posts the event for that
 * kind. release shuts the executor down, and the next call creates a new one.
 */
package com.bratetix.commonapp.module.setting.cachehelper;

import android.app.Application;

import com.bratetix.commonapp.module.setting.CacheSizeUtil;
import com.bratetix.commonbase.config.StoragePaths;
import com.bratetix.tbs.TbsHelper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Measures and clears the app's caches on one worker thread and posts each result as an event:
 * pictures (Glide and image folders), temp files (temp folder and the external cache folder) and the
 * "lux" cache (web pages kept by the X5/WebView engine).
 */
public class CacheSizeHelper {
    /**
     * KIND_ALL only sums the other three kinds; no public clear method uses it.
     */
    static final int KIND_PIC = 0;
    static final int KIND_TEMP = 1;
    static final int KIND_LUX = 2;
    static final int KIND_ALL = 3;

    Application application;
    private ExecutorService executor;

    public CacheSizeHelper(Application application) {
        this.application = application;
    }

    public void calcAllCacheSize() {
        submit(KIND_ALL, false);
    }

    public void calcPicCacheSize() {
        submit(KIND_PIC, false);
    }

    public void calcLuxCacheSize() {
        submit(KIND_LUX, false);
    }

    public void calcTempCacheSize() {
        submit(KIND_TEMP, false);
    }

    public void clearPicCache() {
        submit(KIND_PIC, true);
    }

    public void clearTempCache() {
        submit(KIND_TEMP, true);
    }

    public void clearLuxCache() {
        submit(KIND_LUX, true);
    }

    private void submit(int kind, boolean clear) {
        // The executor is created lazily and created again after release, so the helper stays
        // usable.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(new CacheTask(this, kind, clear));
    }

    File[] folders(int kind) {
        switch (kind) {
            case KIND_PIC:
                // A null path becomes a null File, which getFolderSize counts as 0 and
                // deleteFolderFile skips.
                return new File[]{dir(StoragePaths.glideCacheDir), dir(StoragePaths.imageCacheDir)};
            case KIND_TEMP:
                // getExternalCacheDir can return null when external storage is unavailable; that
                // case is handled like a null path.
                return new File[]{dir(StoragePaths.tempDir), application.getExternalCacheDir()};
            default:
                // KIND_LUX and any other kind use the WebView data folder "app_webview" under the
                // app's data directory.
                return new File[]{new File(application.getApplicationInfo().dataDir, "app_webview")};
        }
    }

    long size(int kind) {
        if (kind == KIND_ALL) {
            // Each kind is measured on its own and the results are added, e.g. 1024 + 2048 + 0 =
            // 3072 bytes, which CacheTask formats as "3.00KB".
            return size(KIND_PIC) + size(KIND_TEMP) + size(KIND_LUX);
        }
        long size = 0;
        for (File folder : folders(kind)) {
            size += CacheSizeUtil.getFolderSize(folder);
        }
        return size;
    }

    void clear(int kind) {
        if (kind == KIND_LUX) {
            // For the lux kind the engine's own cache is cleared first, then the folder contents
            // are deleted.
            TbsHelper.clearWebCache(application);
        }
        for (File folder : folders(kind)) {
            // Only the contents are deleted; the folders themselves stay in place.
            CacheSizeUtil.deleteFolderFile(folder);
        }
    }

    private static File dir(String path) {
        return path == null ? null : new File(path);
    }

    public void release() {
        if (executor != null) {
            // shutdownNow drops queued tasks that have not started, so those tasks post no size
            // event.
            executor.shutdownNow();
            executor = null;
        }
    }
}
