/*
 * Keeps one flag for whether the user agreed to the terms, stored as a Gson JSON string in private
 * SharedPreferences. A caller reads with getCache, sets checked and writes back with saveCache.
 * With nothing saved or with unreadable data, checked reads false, and saving null removes the
 * entry so it reads false again.
 */
package com.bratetix.commonapp.cache.userlaunch;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bratetix.commonbase.config.ConfigKeys;

import java.io.Serializable;

import lib.util.StringUtil;

/**
 * 是否已同意用户协议和隐私条款
 */
public class TiaoKuanCheck implements Serializable {
    public boolean checked;

    public TiaoKuanCheck() {
    }

    /**
     * 保存数据（null 清除）
     */
    public static void saveCache(Application application, TiaoKuanCheck data) {
        // Both the file name and the key are ConfigKeys.isRead, so any code using that key reads
        // and writes this same entry.
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.isRead, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            if (data == null) {
                editor.remove(ConfigKeys.isRead);
            } else {
                editor.putString(ConfigKeys.isRead, new Gson().toJson(data));
            }
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 读取数据；没有保存过或数据损坏时返回默认值
     */
    public static TiaoKuanCheck getCache(Application application) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.isRead, Context.MODE_PRIVATE);
        String json = sp.getString(ConfigKeys.isRead, "");
        if (StringUtil.isEmptyOrNull(json)) {
            return new TiaoKuanCheck();
        }
        TiaoKuanCheck data;
        try {
            data = new Gson().fromJson(json, TiaoKuanCheck.class);
        } catch (Exception e) {
            data = new TiaoKuanCheck();
        }
        return data;
    }
}
