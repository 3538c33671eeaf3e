package com.bratetix.commonapp.application;

import lib.util.DateUtil;

public class StateFlags {

    public boolean patchPending = false;
    public boolean restartPending = false;
    public boolean forceFlag = false;
    public long lastCheckTime = 0;

    public boolean consumeRestartPending() {
        if (!restartPending) return false;
        restartPending = false;
        return true;
    }

    public boolean consumePatchPending() {
        if (!patchPending) return false;
        patchPending = false;
        return true;
    }

    public boolean isIntervalDue(int seconds) {
        long now = DateUtil.getCurrentMS() / 1000;
        if (now - lastCheckTime >= seconds) {
            lastCheckTime = now;
            return true;
        }
        return false;
    }
}
