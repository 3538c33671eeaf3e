/*
 * Saves the music play mode by storing the whole object as Gson JSON in one SharedPreferences
 * entry. Reading returns a new instance set to full-list looping when nothing is stored or parsing
 * fails.
 */
package com.bratetix.commonapp.cache.music;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.StringUtil;

public class MusicPlayCache implements Serializable {
    public static final int PLAY_MODE_CIRCLE = 0;//全部循环
    public static final int PLAY_MODE_RANDOM = 1;//随机
    public static final int PLAY_MODE_SINGLE = 2;//单曲循环
    /**
     * Meant to hold one of the three PLAY_MODE constants; a loaded value is not checked against
     * them.
     */
    public int playmode = PLAY_MODE_CIRCLE;// 音乐播放模式

    public static void savePlayMode(Application application, MusicPlayCache data) {
        SharedPreferences sp = application.getSharedPreferences("MUSICPLAYMODE", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("MUSICPLAYMODE", new Gson().toJson(data));
            editor.commit();
        } catch (Exception e) {
        }
    }

    public static MusicPlayCache getPlayMode(Application application) {
        SharedPreferences sp = application.getSharedPreferences("MUSICPLAYMODE", Context.MODE_PRIVATE);
        String liveList = sp.getString("MUSICPLAYMODE", "");
        if (StringUtil.isEmptyOrNull(liveList)) {
            return new MusicPlayCache();
        }
        MusicPlayCache data = null;
        try {
            // The type token gives Gson the target type, and any parse exception falls back to a
            // default instance.
            data = new Gson().fromJson(liveList, new MusicPlayCacheTypeToken().getType());
        } catch (Exception e) {
            data = new MusicPlayCache();
        }
        return data;
    }
}
