package com.bratetix.commonapp.module.getcode;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the server to send an SMS code to a mobile number, then counts down before another code may
 * be asked for. Every step is posted as CodeStatusData; the countdown runs on the main thread.
 */
public class CodeCountdownManager {
    /**
     * Seconds to wait before another code may be sent.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    Application application;
    /**
     * One object is reused for every post, so subscribers should read its fields when the event
     * arrives.
     */
    CodeStatusData statusData;
    private Handler handler;
    private CodeTimer timer;
    /**
     * True from the request until the countdown ends, so repeated taps send one code only.
     */
    boolean busy;

    public CodeCountdownManager(Application application) {
        this.application = application;
    }

    /**
     * Repeated calls create the main-thread handler and the status object only once.
     */
    public void init() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (statusData == null) {
            statusData = new CodeStatusData();
        }
    }

    /**
     * A number that is not 11 digits is refused locally with status 0 and no request is sent.
     */
    public void sendCode(String mobile) {
        // Run again so sendCode works even if init was never called.
        init();
        if (busy) {
            return;
        }
        // Trimmed before the check, so surrounding spaces pass; a leading + or inner space fails.
        if (mobile == null || !mobile.trim().matches("\\d{11}")) {
            post(0, null);
            return;
        }
        busy = true;
        RequestParam param = new HttpUtil.ActionParam();
        param.add("mobile", mobile.trim());
        HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + "v5/" + ApiUrl.userCodePath, param, new SendCodeCallback(this));
    }

    /**
     * Called by the callback once the server accepted: status 1, then one tick a second.
     */
    void startCountdown() {
        // Posted to the main looper, so the timer starts and ticks there whatever thread the
        // callback uses.
        handler.post(new CountdownStart(this));
    }

    final void beginTicks() {
        // Released while the request was on its way: no countdown.
        if (!busy) {
            return;
        }
        post(1, null);
        // A leftover timer is cancelled so only one countdown ticks.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CodeTimer(this, COUNTDOWN_SECONDS * 1000L, 1000L);
        timer.start();
    }

    /**
     * Status 2 with the seconds left, e.g. "59s".
     */
    final void tick(long millisLeft) {
        // Rounds up: 59001 ms left shows "60s", 58000 ms shows "58s".
        statusData.time = ((millisLeft + 999) / 1000) + "s";
        post(2, null);
    }

    final void finishCountdown() {
        busy = false;
        post(3, null);
    }

    final void post(int status, String msg) {
        statusData.status = status;
        statusData.msg = msg;
        EventBus.getDefault().post(statusData);
    }

    /**
     * Stops the countdown; a later sendCode may send again.
     */
    public void release() {
        busy = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            // Drops a CountdownStart already posted but not yet run.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
