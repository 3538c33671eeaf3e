/*
 * Runs a BurnTimer, built with 10000 and 1000, inside a message loop owned by the running thread.
 */
package com.bratetix.commonapp.module.message.chat;

import android.os.Looper;

class CountdownRunnable implements Runnable {

    final ChatFragment fragment;

    CountdownRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Looper.prepare throws if this thread already has a looper, so this must run on a thread
        // without one. Looper.loop then blocks until that looper quits.
        Looper.prepare();
        BurnTimer timer = new BurnTimer(CountdownRunnable.this, 10000L, 1000L);
        timer.start();
        Looper.loop();
    }
}
