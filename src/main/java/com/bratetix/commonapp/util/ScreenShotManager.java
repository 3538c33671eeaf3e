/*
 * One shared instance holds one registration at a time: register swaps in a ContentObserver on
 * external images, and every change makes checkLatest read the newest row. That row is reported
 * only if its path contains one of the keywords, it was added within ten seconds of now, and it
 * differs from the last path reported. unregister detaches the observer and drops the activity and
 * listener, but lastPath survives across registrations.
 */
package com.bratetix.commonapp.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store while a screen is registered and reports images that look like new
 * screenshots (a "screenshot" path, added within the last 10 s) to the listener, once per path.
 */
public class ScreenShotManager {
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screencap", "截屏", "截图"};
    private static ScreenShotManager instance;
    private Activity activity;
    private ScreenShotHelper.ScreenShotListener listener;
    private ContentObserver observer;
    private String lastPath;

    public static synchronized ScreenShotManager getInstance() {
        if (instance == null) {
            instance = new ScreenShotManager();
        }
        return instance;
    }

    /**
     * Replaces any earlier registration.
     */
    public void register(Activity activity, ScreenShotHelper.ScreenShotListener listener) {
        unregister();
        this.activity = activity;
        this.listener = listener;
        // The main-looper handler delivers onChange, and so the query and listener call, on the
        // main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatest();
            }
        };
        // Passing true also delivers changes made under descendant item URIs.
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void unregister() {
        if (activity != null && observer != null) {
            activity.getContentResolver().unregisterContentObserver(observer);
        }
        activity = null;
        listener = null;
        observer = null;
    }

    private void checkLatest() {
        if (activity == null || listener == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long addedSec = cursor.getLong(1);
            // DATE_ADDED is in seconds, so now is divided by 1000; abs tolerates skew either way,
            // so an image added at 100005 with now at 100012 gives 7 and passes, while now at
            // 100020 gives 15 and is skipped. Repeated onChange calls for one insert stop at the
            // lastPath check.
            if (path == null || path.equals(lastPath)
                    || Math.abs(System.currentTimeMillis() / 1000 - addedSec) > 10) {
                return;
            }
            // Lower-casing with Locale.ROOT lets a name like Screenshot_1.png match "screenshot"
            // whatever the device locale.
            String lower = path.toLowerCase(Locale.ROOT);
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    lastPath = path;
                    listener.onScreenShot(path);
                    return;
                }
            }
        } catch (Exception e) {
            LogUtil.error(e.toString());
        } finally {
            // The finally block closes the cursor on every return path, including the early ones.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
