/*
 * A Runnable, posted to the manager's main-thread handler, that starts the countdown on that
 * thread.
 */
package com.bratetix.commonapp.module.getcode;

class CountdownStart implements Runnable {
    final CodeCountdownManager manager;

    CountdownStart(CodeCountdownManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.beginTicks();
    }
}
