/*
 * Lazily builds one process-wide instance holding a map from level id to level name, parsed once
 * from a Gson JSON string in the private SharedPreferences file named and keyed by
 * ConfigKeys.levelCache. Nothing in this class writes that data, and the map is loaded only when
 * the instance is first created, so later changes to the stored JSON are not seen by this
 * instance.
 */
package com.bratetix.commonapp.cache.level;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonbase.config.ConfigKeys;

import java.util.HashMap;

import lib.util.StringUtil;

/**
 * 等级数据（等级 id -> 等级名称），进程内一份，读自本地保存的数据
 */
public class LevelCache {
    private static LevelCache instance;
    private HashMap<String, String> levels;

    private LevelCache() {
    }

    /**
     * synchronized keeps two threads from each creating and loading an instance; App.getInstance
     * must return the application by the first call.
     */
    public static synchronized LevelCache getInstance() {
        if (instance == null) {
            instance = new LevelCache();
            instance.levels = load();
        }
        return instance;
    }

    private static HashMap<String, String> load() {
        SharedPreferences sp = App.getInstance().getSharedPreferences(ConfigKeys.levelCache, Context.MODE_PRIVATE);
        String json = sp.getString(ConfigKeys.levelCache, "");
        HashMap<String, String> map = null;
        if (!StringUtil.isEmptyOrNull(json)) {
            try {
                map = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
                }.getType());
            } catch (Exception e) {
            }
        }
        // An empty, unparsable or null result becomes an empty map, so getLevel never meets a null
        // map.
        return map == null ? new HashMap<String, String>() : map;
    }

    /**
     * 等级 id 对应的等级，没有时为 null
     */
    public String getLevel(String id) {
        if (id == null) {
            return null;
        }
        return levels.get(id);
    }
}
