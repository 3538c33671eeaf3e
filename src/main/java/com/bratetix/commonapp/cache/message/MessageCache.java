/*
 * Stores the newest system message id and its read flag as one Gson JSON string under the
 * MESSAGECACHE file name and key in private SharedPreferences. getCache returns a fresh copy on
 * every call, so a change is kept only if the caller passes the changed object back to saveCache.
 * Failed writes are dropped, and missing or unreadable data gives a default instance.
 */
package com.bratetix.commonapp.cache.message;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.StringUtil;

/**
 * 系统消息的已读状态：最新一条的 id 和是否已读
 */
public class MessageCache implements Serializable {
    private static final String KEY = "MESSAGECACHE";
    public String lastsysid;//最新系统消息 id
    /**
     * Defaults to true, so with nothing saved the newest message counts as read and lastsysid is
     * null.
     */
    public boolean lastsysisread = true;//最新系统消息是否已读

    public MessageCache() {
    }

    /**
     * 保存数据（null 清除）
     */
    public static void saveCache(Application application, MessageCache data) {
        SharedPreferences sp = application.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            if (data == null) {
                editor.remove(KEY);
            } else {
                editor.putString(KEY, new Gson().toJson(data));
            }
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 读取数据；没有保存过或数据损坏时返回默认值
     */
    public static MessageCache getCache(Application application) {
        SharedPreferences sp = application.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        String json = sp.getString(KEY, "");
        if (StringUtil.isEmptyOrNull(json)) {
            return new MessageCache();
        }
        MessageCache data;
        try {
            data = new Gson().fromJson(json, MessageCache.class);
        } catch (Exception e) {
            data = new MessageCache();
        }
        return data;
    }
}
