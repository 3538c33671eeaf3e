/*
 * Keeps one flag for whether the notification prompt was already given, stored as a Gson JSON
 * string in the private SharedPreferences file named and keyed by ConfigKeys.notifyCheck. Nothing
 * here sets the flag: a caller reads with getCache, sets checked and passes the object to
 * saveCache. With nothing saved or with unreadable data, checked reads false, and saving null
 * removes the entry so it reads false again.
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
 * 是否已提示过打开通知（只提示一次）
 */
public class NotifyCheck implements Serializable {
    /**
     * False by default, so a fresh install reads as not yet prompted.
     */
    public boolean checked;

    public NotifyCheck() {
    }

    /**
     * 保存数据（null 清除）
     */
    public static void saveCache(Application application, NotifyCheck data) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.notifyCheck, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            if (data == null) {
                editor.remove(ConfigKeys.notifyCheck);
            } else {
                editor.putString(ConfigKeys.notifyCheck, new Gson().toJson(data));
            }
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 读取数据；没有保存过或数据损坏时返回默认值
     */
    public static NotifyCheck getCache(Application application) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.notifyCheck, Context.MODE_PRIVATE);
        String json = sp.getString(ConfigKeys.notifyCheck, "");
        if (StringUtil.isEmptyOrNull(json)) {
            return new NotifyCheck();
        }
        NotifyCheck data;
        try {
            data = new Gson().fromJson(json, NotifyCheck.class);
        } catch (Exception e) {
            data = new NotifyCheck();
        }
        return data;
    }
}
