/*
 * Runs onBackgroundWork off the main thread, then sends an empty message so the handler calls
 * performInit.
 */
package com.bratetix.commonbase.fragment.abs;

/**
 * 子线程初始化 Runnable
 */
class InitRunnable implements Runnable {
    final AbsFragment fragment;

    InitRunnable(AbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onBackgroundWork();
        fragment.handler.sendMessage(fragment.handler.obtainMessage());
    }
}
