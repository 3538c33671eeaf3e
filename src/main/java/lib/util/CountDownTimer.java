/*
 * Runs a countdown on a Handler. start fixes the end time from elapsedRealtime, calls onStart and
 * posts tick, which reposts itself with onTick until no time is left and then calls onFinish.
 * cancel sets a flag and removes pending ticks, and any tick that still runs sees the flag and
 * returns at once. Callbacks run on the creating thread's Looper, or on the main Looper when that
 * thread has none.
 */
package lib.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down to a time in the future with ticks on an interval, on the Looper of the thread that
 * creates it. Unlike android.os.CountDownTimer it also reports the start.
 */
public abstract class CountDownTimer {
    private final long millisInFuture;
    private final long countdownInterval;
    private final Handler handler;
    private long stopTimeInFuture;
    private boolean cancelled = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes, so the
            // end time stays fixed.
            long left = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
            } else {
                onTick(left);
                // The next tick comes after the interval or at the end, whichever is sooner: 2500
                // ms left with a 1000 ms interval waits 1000; 400 ms left waits 400, and that run
                // calls onFinish.
                handler.postDelayed(this, Math.min(left, countdownInterval));
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public final synchronized CountDownTimer start() {
        // Clears an earlier cancel so the same timer can be started again.
        cancelled = false;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        onStart();
        handler.post(tick);
        return this;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    public void onStart() {
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
