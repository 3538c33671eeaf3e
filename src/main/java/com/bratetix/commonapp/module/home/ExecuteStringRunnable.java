/*
 * Runnable that passes its stored string to the activity's message manager deleteConversation; the
 * manager is read only when run executes.
 */
package com.bratetix.commonapp.module.home;

class ExecuteStringRunnable implements Runnable {
    final BaseFlutterActivity activity;
    final String url;

    ExecuteStringRunnable(BaseFlutterActivity flutterActivity, String str) {
        activity = flutterActivity;
        url = str;
    }


    @Override
    public void run() {
        activity.messageManager.deleteConversation(url);
    }
}
