/*
 * Saves latitude and longitude as two strings in one private preferences file and reads them back.
 * getCache builds a new object on each call and never returns null.
 */
package com.bratetix.commonbase.cache.location;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bratetix.commonbase.config.ConfigKeys;

/**
 * The device's last known position, as text ("" when unknown), saved under
 * ConfigKeys.locationCache.
 */
public class LocationCache {
    public String lat = "";
    public String lng = "";

    public static void saveCache(Application application, LocationCache data) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.locationCache, Context.MODE_PRIVATE);
        // Both values go in one edit. commit writes synchronously, so a getCache right after sees
        // both.
        sp.edit().putString(ConfigKeys.locationLat, data.lat).putString(ConfigKeys.locationLng, data.lng).commit();
    }

    public static LocationCache getCache(Application application) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.locationCache, Context.MODE_PRIVATE);
        LocationCache cache = new LocationCache();
        // A missing key reads as "", which matches the field defaults.
        cache.lat = sp.getString(ConfigKeys.locationLat, "");
        cache.lng = sp.getString(ConfigKeys.locationLng, "");
        return cache;
    }
}
