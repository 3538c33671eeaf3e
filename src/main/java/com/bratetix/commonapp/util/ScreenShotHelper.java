package com.bratetix.commonapp.util;

/**
 * Screenshot detection (ScreenShotManager does the watching).
 */
public class ScreenShotHelper {

    /**
     * Called on the main thread, at most once for each new screenshot path.
     */
    public interface ScreenShotListener {
        /**
         * @param path the new screenshot image
         */
        void onScreenShot(String path);
    }
}
