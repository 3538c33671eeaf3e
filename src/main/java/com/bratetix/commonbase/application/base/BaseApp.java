package com.bratetix.commonbase.application.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bratetix.commonbase.application.abs.AbsApp;
import com.bratetix.commonbase.config.StoragePaths;

/**
 * Application base: feeds AbsApp's activity stack and start/stop counts from the activity
 * lifecycle of every screen (Flutter pages too), so onEnterForeground/onEnterBackground fire.
 * AbsApp's onActivityStarted/onActivityStopped serve as the callbacks of the same names. Also
 * sets up the app's folders (StoragePaths).
 */
public class BaseApp extends AbsApp implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onCreate() {
        // AbsApp's own setup runs before the folders are made and the callbacks are registered.
        super.onCreate();
        // Folders exist before any activity can start, so screens may use StoragePaths in their
        // own onCreate.
        StoragePaths.init(this);
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Every created activity is pushed here and removed in onActivityDestroyed, so the two
        // must stay paired.
        pushActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }
}
