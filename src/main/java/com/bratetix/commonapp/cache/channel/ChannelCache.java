/*
 * Holds the channel values and stores them as one Gson JSON string in a private SharedPreferences
 * file, where the file name and the key are both ConfigKeys.channelCache. saveCache writes that
 * string, or removes it for null, and getCache reads it back, so a change survives restarts only
 * after a saveCache call. Neither method reports failure: write errors are dropped, and missing or
 * unreadable data yields a new empty instance.
 */
package com.bratetix.commonapp.cache.channel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bratetix.commonbase.config.ConfigKeys;

import java.io.Serializable;

import lib.util.StringUtil;

/**
 * 渠道数据：渠道号 U、签名 secret、代理 AGENT、商店平台 STORE_PLAT（来自 jusi_qudao.txt 和 AppU）
 */
public class ChannelCache implements Serializable {
    public String U;//渠道号
    public String secret;//计算渠道号时的签名
    public String AGENT;//代理
    public String STORE_PLAT;//应用商店平台

    /**
     * Gson uses this no-arg constructor when reading, so any field missing from the stored JSON
     * stays null.
     */
    public ChannelCache() {
    }

    /**
     * 保存数据（null 清除）
     */
    public static void saveCache(Application application, ChannelCache data) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.channelCache, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            if (data == null) {
                editor.remove(ConfigKeys.channelCache);
            } else {
                editor.putString(ConfigKeys.channelCache, new Gson().toJson(data));
            }
            // commit writes synchronously, so a getCache right after sees the new value; its
            // boolean result is ignored.
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 读取数据；没有保存过或数据损坏时返回默认值
     */
    public static ChannelCache getCache(Application application) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.channelCache, Context.MODE_PRIVATE);
        String json = sp.getString(ConfigKeys.channelCache, "");
        if (StringUtil.isEmptyOrNull(json)) {
            return new ChannelCache();
        }
        ChannelCache data;
        try {
            data = new Gson().fromJson(json, ChannelCache.class);
        } catch (Exception e) {
            data = new ChannelCache();
        }
        return data;
    }
}
