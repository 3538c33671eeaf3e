package standin.device;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the camera QR scanner (a device, not here: no camera, no image decoder). The scan screen opens it once
 * the camera may be used and closes it when it goes; a text a test's own call puts before the camera
 * ({@link #show}) reaches the open scanner's listener on the main thread, as a decoder hands over what it read.
 * Nothing is ever read unless a test shows a text.
 */
public final class QrScanner {

    /** Gets each text the scanner reads. */
    public interface Listener {
        void onDecoded(String text);
    }

    private static Listener open;

    private QrScanner() {
    }

    public static synchronized void open(Listener listener) {
        open = listener;
    }

    public static synchronized void close() {
        open = null;
    }

    /** Puts a QR code holding this text before the camera; false when no scanner is open to read it. */
    public static boolean show(final String text) {
        final Listener listener;
        synchronized (QrScanner.class) {
            listener = open;
        }
        if (listener == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDecoded(text);
            }
        });
        return true;
    }
}
