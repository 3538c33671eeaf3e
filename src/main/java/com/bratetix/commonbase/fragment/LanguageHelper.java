/*
 * Parses a language tag and applies it both as the JVM default locale and to the given context's
 * resources, so later string lookups through that context use it.
 */
package com.bratetix.commonbase.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Forces the app's language, e.g. "zh", "en" or "zh-TW" (language and optional region).
 */
public final class LanguageHelper {

    private LanguageHelper() {
    }

    public static void setLanguage(Context context, String code) {
        // "zh-TW" and "zh_TW" both split to ["zh", "TW"]. Any third part is ignored.
        String[] parts = code.trim().split("[-_]");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
