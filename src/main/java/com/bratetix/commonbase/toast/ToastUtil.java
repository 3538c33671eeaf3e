package com.bratetix.commonbase.toast;

import android.app.Application;
import android.widget.Toast;

/**
 * One toast for the whole app: a new message replaces the one on screen.
 */
public final class ToastUtil {
    private static ToastUtil instance;
    private final Application app;
    private Toast toast;

    private ToastUtil(Application app) {
        this.app = app;
    }

    public static synchronized ToastUtil getInstance(Application app) {
        if (instance == null) {
            // The first caller's Application is kept; later arguments are ignored.
            instance = new ToastUtil(app);
        }
        return instance;
    }

    /** Call on the main thread. */
    public void showShort(String text) {
        if (toast != null) {
            // Cancelling the old toast makes the new one show at once instead of queuing behind
            // it.
            toast.cancel();
        }
        toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
