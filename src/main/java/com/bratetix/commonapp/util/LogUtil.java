/*
 * Static wrappers over android.util.Log; each passes the message through String.valueOf, so a null
 * message is logged as the text "null".
 */
package com.bratetix.commonapp.util;

import android.util.Log;

/**
 * App log lines under one tag ("LogUtil"), or the tag given.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    /**
     * Logs at info level, unlike d and debug, which both log at debug level.
     */
    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
