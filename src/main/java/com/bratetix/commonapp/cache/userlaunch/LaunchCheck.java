/*
 * Records two first-run flags as one Gson JSON string in the private SharedPreferences file named
 * and keyed by ConfigKeys.launchCheck. The first time isFirstLunch finds launched false, it sets
 * and saves it before returning true, so later calls return false until the entry is removed.
 * guideChecked is only stored and read here; nothing in this class sets it.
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
 * 首次启动记录：主界面是否已经首次打开过、引导页是否已经看过
 */
public class LaunchCheck implements Serializable {
    public boolean launched;//主界面已首次打开
    public boolean guideChecked;//引导页已看过

    public LaunchCheck() {
    }

    /**
     * 保存数据（null 清除）
     */
    public static void saveCache(Application application, LaunchCheck data) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.launchCheck, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            if (data == null) {
                editor.remove(ConfigKeys.launchCheck);
            } else {
                editor.putString(ConfigKeys.launchCheck, new Gson().toJson(data));
            }
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 读取数据；没有保存过或数据损坏时返回默认值
     */
    public static LaunchCheck getCache(Application application) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.launchCheck, Context.MODE_PRIVATE);
        String json = sp.getString(ConfigKeys.launchCheck, "");
        if (StringUtil.isEmptyOrNull(json)) {
            return new LaunchCheck();
        }
        LaunchCheck data;
        try {
            data = new Gson().fromJson(json, LaunchCheck.class);
        } catch (Exception e) {
            data = new LaunchCheck();
        }
        return data;
    }

    /**
     * 是否首次启动：只有安装后主界面第一次打开时为 true，随即记下
     */
    public static boolean isFirstLunch(Application application) {
        LaunchCheck check = getCache(application);
        if (check.launched) {
            return false;
        }
        check.launched = true;
        // Saving before returning means a repeat call, even in the same run, sees launched true;
        // if saveCache drops an error, the flag is not kept and a later read returns true again.
        saveCache(application, check);
        return true;
    }
}
