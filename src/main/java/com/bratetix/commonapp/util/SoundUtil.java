package com.bratetix.commonapp.util;

import android.media.MediaPlayer;

import com.bratetix.commonapp.application.App;

/**
 * Short notification sounds from res/raw.
 */
public class SoundUtil {

    /**
     * Plays the sound once; the player is released when it ends.
     */
    public static void play(int rawRes) {
        try {
            // The application context keeps the player from holding an activity.
            MediaPlayer player = MediaPlayer.create(App.getInstance(), rawRes);
            // create returns null when the resource cannot be prepared.
            if (player == null) {
                return;
            }
            // Without this release, the player would keep its resources after playing.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        } catch (Exception e) {
            LogUtil.error(e.toString());
        }
    }
}
