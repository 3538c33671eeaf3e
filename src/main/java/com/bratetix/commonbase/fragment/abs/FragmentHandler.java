/*
 * Main-thread handler that holds its fragment weakly and answers each plain message by calling
 * performInit.
 */
package com.bratetix.commonbase.fragment.abs;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 自定义 Handler
 */
public class FragmentHandler extends Handler {

    private WeakReference<AbsFragment> fragmentRef;

    public FragmentHandler(AbsFragment fragment) {
        super();
        if (fragmentRef == null) {
            fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Does nothing once the fragment has been garbage-collected, since only a weak reference is
     * kept.
     */
    @Override
    public void handleMessage(Message msg) {
        if (fragmentRef != null) {
            AbsFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.performInit();
            }
        }
    }

}
