package com.bratetix.commonapp.module.main;

import com.bratetix.commonapp.module.message.MessageManager;

/**
 * Background work each time the main screen takes an intent: asks for the unread totals (chat
 * and the newest system notice), which reach the home page's badge.
 */
class MainBackgroundTask implements Runnable {

    final MainActivity activity;

    MainBackgroundTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does not ask for unread totals when the main screen is already closing.
        if (activity.isFinishing()) {
            return;
        }
        MessageManager.requestUnReadCount();
    }
}
