/*
 * Keeps the exchange ratio as a string and stores it as one Gson JSON string in the private
 * SharedPreferences file named and keyed by ConfigKeys.price_cache. A caller reads with getCache,
 * updates through setDuihuan_bili and writes back with saveCache; nothing here parses or checks
 * the ratio. Write errors are dropped, and missing or unreadable data yields an instance whose
 * ratio is null.
 */
package com.bratetix.commonapp.cache.pay;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bratetix.commonbase.config.ConfigKeys;

import java.io.Serializable;

import lib.util.StringUtil;

/**
 * 价格相关数据
 */
public class PriceCache implements Serializable {
    public String duihuan_bili;//兑换比例

    public PriceCache() {
    }

    /**
     * 保存数据（null 清除）
     */
    public static void saveCache(Application application, PriceCache data) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.price_cache, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            if (data == null) {
                editor.remove(ConfigKeys.price_cache);
            } else {
                editor.putString(ConfigKeys.price_cache, new Gson().toJson(data));
            }
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 读取数据；没有保存过或数据损坏时返回默认值
     */
    public static PriceCache getCache(Application application) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.price_cache, Context.MODE_PRIVATE);
        String json = sp.getString(ConfigKeys.price_cache, "");
        if (StringUtil.isEmptyOrNull(json)) {
            return new PriceCache();
        }
        PriceCache data;
        try {
            data = new Gson().fromJson(json, PriceCache.class);
        } catch (Exception e) {
            data = new PriceCache();
        }
        return data;
    }

    /**
     * 空值不覆盖已有的比例
     */
    public void setDuihuan_bili(String duihuan_bili) {
        // A blank value leaves the last ratio in place: "10" then "" keeps "10". The ratio is null
        // only while nothing was ever set or saved.
        if (!StringUtil.isEmptyOrNull(duihuan_bili)) {
            this.duihuan_bili = duihuan_bili;
        }
    }
}
