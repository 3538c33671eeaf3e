package com.bratetix.commonbase.tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the live screens (activities, fragments) of each class: track when one is created,
 * untrack when it is destroyed.
 */
public final class ActivityTracker {
    private static final Map<Class<?>, Integer> LIVE = new HashMap<>();

    private ActivityTracker() {
    }

    public static synchronized void track(Class<?> clazz) {
        Integer n = LIVE.get(clazz);
        // A class's first track stores 1.
        LIVE.put(clazz, n == null ? 1 : n + 1);
    }

    /**
     * A class never tracked, or already at zero, is left out.
     */
    public static synchronized void untrack(Class<?> clazz) {
        Integer n = LIVE.get(clazz);
        if (n == null) {
            return;
        }
        // Entries are removed at one or below, so the map holds only classes with live screens and
        // never goes to zero or negative.
        if (n <= 1) {
            LIVE.remove(clazz);
        } else {
            LIVE.put(clazz, n - 1);
        }
    }
}
