/*
 * Remembers, per function tag, the server update time recorded when that function was last opened.
 * The map is kept as one Gson JSON string in the private SharedPreferences file named and keyed by
 * ConfigKeys.personalFunCache. saveUpTime reads the whole cache, changes one entry and writes it
 * all back, while getUpTime reads it fresh on each call, so the two never share an in-memory copy.
 */
package com.bratetix.commonapp.cache.function;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bratetix.commonapp.pojo.personalfunction.FunctionItem;
import com.bratetix.commonbase.config.ConfigKeys;

import java.io.Serializable;
import java.util.HashMap;

import lib.util.StringUtil;

/**
 * 个人中心功能最后一次打开时的更新时间（按 tag），用来判断是否显示小红点
 */
public class PersonalFunCache implements Serializable {
    public HashMap<String, Long> upTimes = new HashMap<>();

    public PersonalFunCache() {
    }

    /**
     * 保存数据（null 清除）
     */
    public static void saveCache(Application application, PersonalFunCache data) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.personalFunCache, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            if (data == null) {
                editor.remove(ConfigKeys.personalFunCache);
            } else {
                editor.putString(ConfigKeys.personalFunCache, new Gson().toJson(data));
            }
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 读取数据；没有保存过或数据损坏时返回默认值
     */
    public static PersonalFunCache getCache(Application application) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.personalFunCache, Context.MODE_PRIVATE);
        String json = sp.getString(ConfigKeys.personalFunCache, "");
        if (StringUtil.isEmptyOrNull(json)) {
            return new PersonalFunCache();
        }
        PersonalFunCache data;
        try {
            data = new Gson().fromJson(json, PersonalFunCache.class);
        } catch (Exception e) {
            data = new PersonalFunCache();
        }
        return data;
    }

    /**
     * 记下功能打开时服务器给的更新时间
     */
    public static void saveUpTime(Application application, FunctionItem item) {
        if (item == null || StringUtil.isEmptyOrNull(item.tag)) {
            return;
        }
        long upTime;
        try {
            // update_time must parse as a decimal long: "12345" is stored as 12345, while "abc" or
            // null throws and leaves the cache unchanged.
            upTime = Long.valueOf(item.update_time);
        } catch (Exception e) {
            return;
        }
        PersonalFunCache cache = getCache(application);
        // A stored JSON with upTimes set to null leaves the map null after reading, so it is
        // recreated before the put.
        if (cache.upTimes == null) {
            cache.upTimes = new HashMap<>();
        }
        // A repeated tag overwrites its earlier time rather than keeping both.
        cache.upTimes.put(item.tag, upTime);
        saveCache(application, cache);
    }

    /**
     * 功能上次打开时的更新时间，没打开过为 0
     */
    public static long getUpTime(Application application, FunctionItem item) {
        PersonalFunCache cache = getCache(application);
        // A null item or a missing map gives 0, the same as a never-opened function; saveUpTime
        // never stores a null or empty tag, so such a tag also finds nothing here.
        if (item == null || cache.upTimes == null) {
            return 0;
        }
        Long upTime = cache.upTimes.get(item.tag);
        return upTime == null ? 0 : upTime;
    }
}
