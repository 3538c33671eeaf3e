/*
 * Keeps server-supplied display texts and stores them as one Gson JSON string in the private
 * SharedPreferences file named and keyed by ConfigKeys.txtCache. getCache builds a new instance on
 * each call, so changes not passed to saveCache are lost. saveCache with null removes the entry,
 * after which reads give the defaults.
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
 * 服务器下发的显示文字：货币名称、房间分享标题和描述
 */
public class TxtCache implements Serializable {
    /**
     * Gson calls the no-arg constructor, so a stored JSON lacking this field still gets the
     * default, while an explicit null in the JSON overrides it.
     */
    public String balance_name = "金币";//金币名称
    /**
     * Empty rather than null by default, unlike the two share texts, which stay null until set.
     */
    public String money_name = "";//充值货币名称
    public String room_share_title;//房间分享标题
    public String room_share_des;//房间分享描述

    public TxtCache() {
    }

    /**
     * 保存数据（null 清除）
     */
    public static void saveCache(Application application, TxtCache data) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.txtCache, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            if (data == null) {
                editor.remove(ConfigKeys.txtCache);
            } else {
                editor.putString(ConfigKeys.txtCache, new Gson().toJson(data));
            }
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 读取数据；没有保存过或数据损坏时返回默认值
     */
    public static TxtCache getCache(Application application) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.txtCache, Context.MODE_PRIVATE);
        String json = sp.getString(ConfigKeys.txtCache, "");
        if (StringUtil.isEmptyOrNull(json)) {
            return new TxtCache();
        }
        TxtCache data;
        try {
            data = new Gson().fromJson(json, TxtCache.class);
        } catch (Exception e) {
            data = new TxtCache();
        }
        return data;
    }
}
