/*
 * Stores one visible screen height as a Gson JSON string in the private SharedPreferences file
 * named and keyed by ConfigKeys.screenCache, so the value can be read back across restarts.
 * saveCache writes it, or for null removes it, with a synchronous commit and drops any error.
 * getCache returns a new instance on each call, with height 0 when nothing readable is stored.
 */
package com.bratetix.commonapp.cache.screen;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bratetix.commonbase.config.ConfigKeys;

import java.io.Serializable;

import lib.util.StringUtil;

/**
 * 屏幕可见高度
 */
public class ScreenCache implements Serializable {
    /**
     * 0 when nothing is saved; nothing in this class measures or checks the value.
     */
    public int screenHeight;

    public ScreenCache() {
    }

    /**
     * 保存数据（null 清除）
     */
    public static void saveCache(Application application, ScreenCache data) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.screenCache, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            if (data == null) {
                editor.remove(ConfigKeys.screenCache);
            } else {
                editor.putString(ConfigKeys.screenCache, new Gson().toJson(data));
            }
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 读取数据；没有保存过或数据损坏时返回默认值
     */
    public static ScreenCache getCache(Application application) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.screenCache, Context.MODE_PRIVATE);
        String json = sp.getString(ConfigKeys.screenCache, "");
        if (StringUtil.isEmptyOrNull(json)) {
            return new ScreenCache();
        }
        ScreenCache data;
        try {
            data = new Gson().fromJson(json, ScreenCache.class);
        } catch (Exception e) {
            data = new ScreenCache();
        }
        return data;
    }
}
