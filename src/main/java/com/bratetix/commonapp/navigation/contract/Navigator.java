package com.bratetix.commonapp.navigation.contract;

import android.app.Activity;
import android.content.Intent;

/**
 * @describe {@link Activity} 跳转契约
 */
public interface Navigator {
    /**
     * Every implementation here accepts a null intent and builds an empty one instead of failing.
     */
    void open(Activity host, Intent intent);

    /**
     * The name most callers use for {@link #open}.
     */
    default void start(Activity host, Intent intent) {
        open(host, intent);
    }

    /**
     * The name the chat and login helpers use for {@link #open}.
     */
    default void startActivity(Activity host, Intent intent) {
        open(host, intent);
    }
}
