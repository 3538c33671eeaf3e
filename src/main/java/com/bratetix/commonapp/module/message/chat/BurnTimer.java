/*
 * Countdown that calls the owning fragment's releaseVoice when it runs out. Starting and each tick
 * do nothing, so only the end has an effect.
 */
package com.bratetix.commonapp.module.message.chat;

import lib.util.CountDownTimer;

class BurnTimer extends CountDownTimer {
    final CountdownRunnable holder;

    BurnTimer(CountdownRunnable holder, long duration, long interval) {
        super(duration, interval);
        this.holder = holder;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        holder.fragment.releaseVoice();
    }
}
