package com.bratetix.commonapp.application;

import lib.util.DateUtil;

public class StateFlags {

    public boolean patchPending = false;
    public boolean restartPending = false;
    public boolean forceFlag = false;
    public long lastCheckTime = 0;
    /** Set once the login screen has set up the sign-in SDKs. */
    public boolean sdkInitialized = false;
    /** Set when this session's account was just registered (login or register screen). */
    public boolean fromRegist = false;
    /** Set once the forced mobile binding needs no more checks this session. */
    public boolean bindMobileChecked = false;

    public void skipBindMobile() {
        bindMobileChecked = true;
    }

    public boolean isNewUser() {
        return fromRegist;
    }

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
