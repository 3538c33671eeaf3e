/*
 * Sends a session message stamped with the current time, read when the task runs rather than when
 * it was queued.
 */
package com.bratetix.commonapp.module.message.chat.b;

import lib.util.DateUtil;

class TimeRefreshTask implements Runnable {

    final ChatSender owner;

    TimeRefreshTask(ChatSender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        long millis = DateUtil.getCurrentMS();
        owner.sendSessionMessage(millis);
    }
}
