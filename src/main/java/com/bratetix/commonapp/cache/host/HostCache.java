package com.bratetix.commonapp.cache.host;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.StringUtil;

/**
 * 服务器地址
 * Hosts the app talks to, from its own settings (asset jusi_qudao.txt through MetadataHelper);
 * ApiUrl.refreshHosts reads them, and an empty field keeps ApiUrl's default.
 */
public class HostCache implements Serializable {
    public String api_host;
    public String img_host;
    public String list_host;
    public String im_host;
    public String websocket_host;
    public String websocket_1v1;
    public String websocket_yuyin;
    public String websocket_secret;
    public String rtc_url;
    public String room_share_address;

    public static void saveCache(Application application, HostCache data) {
        SharedPreferences sp = application.getSharedPreferences("HOSTCACHE", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            // Unlike the other caches, null is not removed; Gson writes it as the text null.
            editor.putString("HOSTCACHE", new Gson().toJson(data));
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Null before the Application exists; otherwise the saved hosts, or an empty cache.
     */
    public static HostCache getCache(Application application) {
        if (application == null) {
            // Callers must handle null here, which the other caches never return.
            return null;
        }
        SharedPreferences sp = application.getSharedPreferences("HOSTCACHE", Context.MODE_PRIVATE);
        String json = sp.getString("HOSTCACHE", "");
        if (StringUtil.isEmptyOrNull(json)) {
            return new HostCache();
        }
        try {
            HostCache cache = new Gson().fromJson(json, HostCache.class);
            // Gson gives null for the stored text null, so an empty cache is returned instead.
            return cache != null ? cache : new HostCache();
        } catch (Exception e) {
            return new HostCache();
        }
    }
}
