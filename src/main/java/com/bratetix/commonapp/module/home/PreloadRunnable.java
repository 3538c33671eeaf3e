/*
 * Runnable that passes the application, the stored name and the enabled flag to the message
 * manager's setConversationTop, reading the manager when run executes.
 */
package com.bratetix.commonapp.module.home;

class PreloadRunnable implements Runnable {
    final BaseFlutterActivity activity;
    final String name;
    final boolean enabled;

    PreloadRunnable(BaseFlutterActivity flutterActivity, String objName, boolean b) {
        activity = flutterActivity;
        name = objName;
        enabled = b;
    }


    @Override
    public void run() {
        activity.messageManager.setConversationTop(activity.getApplication(), name, enabled);
    }
}
