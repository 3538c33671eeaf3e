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
}
