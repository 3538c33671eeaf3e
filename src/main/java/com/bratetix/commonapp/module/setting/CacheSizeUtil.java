package com.bratetix.commonapp.module.setting;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Measures and empties cache folders, and formats byte counts for the settings rows.
 */
public class CacheSizeUtil {

    /**
     * Size of the app's own cache folders (internal and external), formatted.
     */
    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache dir can be null, for example when storage is unavailable;
        // getFolderSize counts it as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Bytes of all files under a folder (or of the file itself); 0 for null or missing.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or when the folder cannot be read; such folders
        // count as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything under a folder; the folder itself stays.
     */
    public static void deleteFolderFile(File folder) {
        if (folder == null || !folder.isDirectory()) {
            return;
        }
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because delete fails on a non-empty folder. Failed
                // deletes are silently ignored.
                deleteFolderFile(child);
            }
            child.delete();
        }
    }

    /**
     * 0 gives "0K"; below 1 KB "xB"; then KB, MB, GB with two decimals.
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0K";
        }
        if (size < 1024) {
            return size + "B";
        }
        // E.g. 1536 bytes gives "1.50KB" and 1048576 gives "1.00MB". Locale.US keeps the decimal
        // point a dot.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
