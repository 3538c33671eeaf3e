/*
 * Timer task run by App once a second while the app is in background, posting network status
 * events on EventBus.
 */
package com.bratetix.commonapp.application;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.util.LogUtil;
import com.bratetix.commonbase.event.NetConnectEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

import lib.util.DateUtil;

class PingTask extends TimerTask {

    final App app;

    PingTask(App app) {
        this.app = app;
    }

    @Override
    public void run() {
        long currentTime = DateUtil.getCurrentMS();
        // Example: lastPingTime 12000 ms ago gives delta 12000, over 10000, so the failure event
        // is posted. The log line shows delta / 1000 with integer division, so 9999 ms prints 9.
        long delta = currentTime - app.lastPingTime;
        LogUtil.log("Timer..." + app.netConnected + "...ping间隔..." + delta / 1000);
        // When netConnected is false, nothing is posted.
        if (app.netConnected) {
            if (delta > 10000) {
                EventBus.getDefault().post(new NetConnectEvent(false, app.getString(R.string.err_socket_connect_tip)));
                return;
            }
            EventBus.getDefault().post(new NetConnectEvent(true));
        }
    }
}
