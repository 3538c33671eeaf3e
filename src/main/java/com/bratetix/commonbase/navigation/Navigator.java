package com.bratetix.commonbase.navigation;

import android.content.Intent;

/**
 * Declares navigation and event-reporting operations that implementing code provides: opening
 * pages by id or for a result, closing, replacing and refreshing pages, clearing the stack, and
 * reporting events with growing sets of extra arguments.
 */
public interface Navigator {
    int ACTION_FIRST=0;
    int ACTION_SECOND=1;

    void openActivityForResult(int requestCode, Intent intent);

    void reportEvent(String event, String key);

    void reportEventWithLabel(String event, String key, String label);

    void reportEventWithParams(String event, String key, String label, String params);

    void reportEventWithFlag(String event, String key, String label, boolean flag);

    void openPage(String curuuid);

    void closePage(String curuuid);

    void finishPage2(String curuuid);

    @Deprecated
    void navigateTo(String curuuid);

    void replacePage(String curuuid);

    void refreshPage();

    void clearStack();
}
