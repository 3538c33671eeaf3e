/*
 * Stores the server tip texts as one Gson JSON string in the private SharedPreferences file named
 * and keyed by ConfigKeys.tipCache, and answers whether each tip is present. isNoUse and
 * hasHomeTip only test the fields held by this instance and do not reload, so a caller checks an
 * instance fetched with getCache. Missing or unreadable data gives all-null fields, so both checks
 * return false.
 */
package com.bratetix.commonapp.cache.txt;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bratetix.commonbase.config.ConfigKeys;

import java.io.Serializable;

import lib.util.StringUtil;

/**
 * 服务器配置中的提示语：启动提示（不可关闭）、首页提示及其链接
 */
public class TipCache implements Serializable {
    public String app_launch_tip;//启动提示，有内容时应用不可使用
    public String home_tip;//首页提示：图片地址、网页地址或文字
    public String home_tip_url;//首页提示点击后的地址

    public TipCache() {
    }

    /**
     * 保存数据（null 清除）
     */
    public static void saveCache(Application application, TipCache data) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.tipCache, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            if (data == null) {
                editor.remove(ConfigKeys.tipCache);
            } else {
                editor.putString(ConfigKeys.tipCache, new Gson().toJson(data));
            }
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 读取数据；没有保存过或数据损坏时返回默认值
     */
    public static TipCache getCache(Application application) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.tipCache, Context.MODE_PRIVATE);
        String json = sp.getString(ConfigKeys.tipCache, "");
        if (StringUtil.isEmptyOrNull(json)) {
            return new TipCache();
        }
        TipCache data;
        try {
            data = new Gson().fromJson(json, TipCache.class);
        } catch (Exception e) {
            data = new TipCache();
        }
        return data;
    }

    /**
     * 有启动提示时应用不可使用
     */
    public boolean isNoUse() {
        return !StringUtil.isEmptyOrNull(app_launch_tip);
    }

    public boolean hasHomeTip() {
        // Null and empty both count as no home tip; home_tip_url is not checked, so it may be null
        // even when this returns true.
        return !StringUtil.isEmptyOrNull(home_tip);
    }
}
