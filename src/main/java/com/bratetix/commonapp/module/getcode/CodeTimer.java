/*
 * Forwards the ticks and the end of a CountDownTimer to its CodeCountdownManager, which posts them
 * as status 2 and status 3.
 */
package com.bratetix.commonapp.module.getcode;

import lib.util.CountDownTimer;

class CodeTimer extends CountDownTimer {
    final CodeCountdownManager manager;

    CodeTimer(CodeCountdownManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The manager rounds the milliseconds up to whole seconds. For example, 58001 ms left
        // shows as "59s".
        manager.tick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        manager.finishCountdown();
    }
}
