/*
 * Runnable that calls PersonalFunCache.saveCache with the activity's application and a null value;
 * HomeFlutterActivity submits it to its cached thread pool.
 */
package com.bratetix.commonapp.module.home;

import com.bratetix.commonapp.cache.function.PersonalFunCache;

class SaveFunCacheRunnable implements Runnable {

    final HomeFlutterActivity activity;

    SaveFunCacheRunnable(HomeFlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PersonalFunCache.saveCache(activity.getApplication(), null);
    }
}
