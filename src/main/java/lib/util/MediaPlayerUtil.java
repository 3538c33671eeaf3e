/*
 * Keeps one shared MediaPlayer for audio playback. play stops and releases the current player,
 * creates a new one and prepares it asynchronously; once prepared, the player starts and onStart
 * is called. Completion, errors and setup failures release the player and report to the single
 * listener. release clears the player field only when it still points at the player being
 * released.
 */
package lib.util;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One player for the app's voice messages: playing a new file stops the one before.
 */
public final class MediaPlayerUtil {
    private static MediaPlayerUtil instance;
    private MediaPlayer player;
    /**
     * One listener at a time; a later setListener replaces it for every callback, including
     * callbacks of a player already playing.
     */
    private Listener listener;

    /** Playback callbacks, on the main thread. */
    public static abstract class Listener {
        public void onStart() {
        }

        public void onFinish() {
        }

        public void onException() {
        }
    }

    private MediaPlayerUtil() {
    }

    public static synchronized MediaPlayerUtil getInstance() {
        if (instance == null) {
            instance = new MediaPlayerUtil();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Plays a local path or URL. */
    public void play(String path) {
        // Stopping first reports onFinish for the old file before the new one is prepared.
        stop();
        final MediaPlayer mp = new MediaPlayer();
        // Stored before setup, so a stop() during preparation stops and releases this player.
        player = mp;
        try {
            mp.setDataSource(path);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    // release clears player only while it is still m, so a callback from an older
                    // player leaves a newer one in place.
                    release(m);
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer m, int what, int extra) {
                    release(m);
                    if (listener != null) {
                        listener.onException();
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // onCompletion.
                    return true;
                }
            });
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer m) {
                    m.start();
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release(mp);
            if (listener != null) {
                listener.onException();
            }
        }
    }

    /** Stops what is playing, telling the listener it finished. */
    public void stop() {
        MediaPlayer mp = player;
        if (mp != null) {
            try {
                // stop throws IllegalStateException when the player is still preparing; release
                // runs anyway.
                mp.stop();
            } catch (IllegalStateException ignored) {
            }
            release(mp);
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    /**
     * Frees the native player. The field is cleared only when it still refers to mp.
     */
    private void release(MediaPlayer mp) {
        mp.release();
        if (player == mp) {
            player = null;
        }
    }
}
