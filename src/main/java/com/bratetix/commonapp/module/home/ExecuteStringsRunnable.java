/*
 * Runnable that hands its stored array to the activity's message manager updateTopList; the array
 * is kept by reference, as passed in.
 */
package com.bratetix.commonapp.module.home;

class ExecuteStringsRunnable implements Runnable {
    final BaseFlutterActivity activity;
    final String[] array;

    ExecuteStringsRunnable(BaseFlutterActivity flutterActivity, String[] strArray) {
        activity = flutterActivity;
        array = strArray;
    }


    @Override
    public void run() {
        activity.messageManager.updateTopList(array);
    }
}
