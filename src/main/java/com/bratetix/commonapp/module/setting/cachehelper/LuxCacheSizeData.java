package com.bratetix.commonapp.module.setting.cachehelper;

/**
 * Size text of a cache, posted by CacheSizeHelper after it was measured or cleared.
 */
public class LuxCacheSizeData {
    /**
     * Formatted size of the app_webview folder after measuring or clearing.
     */
    public String cacheSize;
}
