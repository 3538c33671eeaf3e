/*
 * Holds the video push settings as ints and stores them as one Gson JSON string in the private
 * SharedPreferences file named and keyed by ConfigKeys.pushParamCache. Each setter takes the
 * server's string, and all six go through parse, which keeps the current value when the string is
 * blank or not an integer. Changes persist only when the updated instance is passed to saveCache.
 * An instance that was never set, or read from nothing, holds 0 in every field.
 */
package com.bratetix.commonapp.cache.pushvideo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bratetix.commonbase.config.ConfigKeys;

import java.io.Serializable;

import lib.util.StringUtil;

/**
 * 推流视频参数（帧率、关键帧间隔、高/中/低码率、宽度），0 表示服务器没有下发
 */
public class PushParamCache implements Serializable {
    public int push_video_fps;
    public int push_video_IFrame;
    public int push_video_KBitrate_h;
    public int push_video_KBitrate_m;
    public int push_video_KBitrate_l;
    /**
     * Each field is 0 until set; parse can also store 0 or a negative number given as text, since
     * it does not check the range.
     */
    public int push_video_w;

    public PushParamCache() {
    }

    /**
     * 保存数据（null 清除）
     */
    public static void saveCache(Application application, PushParamCache data) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.pushParamCache, Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            if (data == null) {
                editor.remove(ConfigKeys.pushParamCache);
            } else {
                editor.putString(ConfigKeys.pushParamCache, new Gson().toJson(data));
            }
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 读取数据；没有保存过或数据损坏时返回默认值
     */
    public static PushParamCache getCache(Application application) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.pushParamCache, Context.MODE_PRIVATE);
        String json = sp.getString(ConfigKeys.pushParamCache, "");
        if (StringUtil.isEmptyOrNull(json)) {
            return new PushParamCache();
        }
        PushParamCache data;
        try {
            data = new Gson().fromJson(json, PushParamCache.class);
        } catch (Exception e) {
            data = new PushParamCache();
        }
        return data;
    }

    /**
     * 非数字或空值不覆盖原值
     */
    private static int parse(String value, int old) {
        if (StringUtil.isEmptyOrNull(value)) {
            return old;
        }
        try {
            // Surrounding spaces are trimmed before parsing, so " 30 " gives 30. "30.5", "30fps"
            // or a value beyond int range throws and returns old.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return old;
        }
    }

    public void setPush_video_fps(String push_video_fps) {
        // With fps 15 held, "" or "x" keeps 15 and "25" sets 25; the same rule holds for the five
        // setters below.
        this.push_video_fps = parse(push_video_fps, this.push_video_fps);
    }

    public void setPush_video_IFrame(String push_video_IFrame) {
        this.push_video_IFrame = parse(push_video_IFrame, this.push_video_IFrame);
    }

    public void setPush_video_KBitrate_h(String push_video_KBitrate_h) {
        this.push_video_KBitrate_h = parse(push_video_KBitrate_h, this.push_video_KBitrate_h);
    }

    public void setPush_video_KBitrate_m(String push_video_KBitrate_m) {
        this.push_video_KBitrate_m = parse(push_video_KBitrate_m, this.push_video_KBitrate_m);
    }

    public void setPush_video_KBitrate_l(String push_video_KBitrate_l) {
        this.push_video_KBitrate_l = parse(push_video_KBitrate_l, this.push_video_KBitrate_l);
    }

    public void setPush_video_w(String push_video_w) {
        this.push_video_w = parse(push_video_w, this.push_video_w);
    }
}
