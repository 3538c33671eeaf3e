/*
 * Keeps small app flags and values in SharedPreferences, each in its own private preferences file
 * whose name matches its key. Writes go through commit(), which writes synchronously, and any
 * exception is swallowed. Reads return a fixed default when nothing was stored. The push-click map
 * is the one value with an in-memory copy: after the first save or successful load, later reads
 * come from the static field rather than storage.
 */
package com.bratetix.commonapp.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.util.LogUtil;

import java.io.Serializable;
import java.util.HashMap;

import lib.util.StringUtil;

public class SaveCache implements Serializable {
    public static final String LAST_TIME_STAR = "star_last_time";
    public static final String LAST_TIME_FOLLOW = "follow_last_time";
    public static final String LAST_TIME_SYS = "sys_last_time";
    /**
     * In-memory copy of the push-click map; null means not loaded yet. It holds the same map
     * object the caller passed to saveClickPushMsg, so later changes to that map show up in
     * getClickPushMsg without being written to storage.
     */
    private static HashMap<String, String> mClickPushMsg = null;

    public static boolean getIsClauseChecked(Application application) {
        // Returns false until saveIsClauseChecked(true) has been stored.
        SharedPreferences sp = application.getSharedPreferences("is_clause_checked", Context.MODE_PRIVATE);
        return sp.getBoolean("is_clause_checked", false);
    }

    public static void saveIsClauseChecked(Application application, boolean isChecked) {
        SharedPreferences sp = application.getSharedPreferences("is_clause_checked", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("is_clause_checked", isChecked);
            // The boolean returned by commit is not checked, so a failed write goes unreported.
            editor.commit();
        } catch (Exception e) {
        }
    }

    public static void saveClickPushMsg(Application application, HashMap<String, String> params) {
        // The field is set before the write, so in-memory reads see params even if persisting
        // throws.
        mClickPushMsg = params;
        SharedPreferences sp = application.getSharedPreferences("key_push_msg", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("key_push_msg", new Gson().toJson(params));
            editor.commit();
            LogUtil.log("保存点击推送..." + mClickPushMsg);
        } catch (Exception e) {
        }
    }

    public static HashMap<String, String> getClickPushMsg(Application application) {
        // Storage is read only while the cached field is still null.
        if (mClickPushMsg == null) {
            SharedPreferences sp = application.getSharedPreferences("key_push_msg", Context.MODE_PRIVATE);
            String dataString = sp.getString("key_push_msg", "");
            // Nothing stored yields an empty map, which is then cached so storage is not read
            // again.
            if (StringUtil.isEmptyOrNull(dataString)) {
                mClickPushMsg = new HashMap<String, String>();
            } else {
                try {
                    mClickPushMsg = new Gson().fromJson(dataString, new ClickPushMsgTypeToken().getType());
                } catch (Exception e) {
                    // Unparseable JSON also falls back to an empty map, and that empty map stays
                    // cached for later calls.
                    mClickPushMsg = new HashMap<String, String>();
                }
            }
        }
        LogUtil.log("获取点击推送..." + mClickPushMsg);
        return mClickPushMsg;
    }




    /**
     * 显示播放提示
     *
     * @param application
     * @return
     */
    public static boolean getShowPlayTip(Application application) {
        SharedPreferences sp = application.getSharedPreferences("show_publish_play_tip", Context.MODE_PRIVATE);
        // Defaults to true, so the tip shows until saveShowPlayTip(false) is stored.
        return sp.getBoolean("show_publish_play_tip", true);
    }

    /**
     * 记录显示播放提示
     *
     * @param application
     * @param show
     */
    public static void saveShowPlayTip(Application application, boolean show) {
        SharedPreferences sp = application.getSharedPreferences("show_publish_play_tip", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("show_publish_play_tip", show);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 记录支付的订单号
     *
     * @param application
     * @param order_id
     */
    public static void saveLastPayOrderId(Application application, String order_id) {
        SharedPreferences sp = application.getSharedPreferences("order_id", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("order_id", order_id);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 获取最近一次的订单id
     *
     * @param application
     * @return
     */
    public static String getLastPayOrderId(Application application) {
        SharedPreferences sp = application.getSharedPreferences("order_id", Context.MODE_PRIVATE);
        // Returns an empty string when no order id has been saved.
        return sp.getString("order_id", "");
    }

    /**
     * 记录显示的视频
     *
     * @param application
     * @param showFgVideo
     */
    public static void saveShowFgVideo(Application application, boolean showFgVideo) {
        SharedPreferences sp = application.getSharedPreferences("show_fg_video", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("show_fg_video", showFgVideo);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 获取显示的视频
     *
     * @param application
     * @return
     */
    public static boolean getShowFgVideo(Application application) {
        SharedPreferences sp = application.getSharedPreferences("show_fg_video", Context.MODE_PRIVATE);
        // Defaults to true when nothing has been stored.
        return sp.getBoolean("show_fg_video", true);
    }
    /**
     * 保存域名
     * @param application
     * @param host
     */
    public static void saveNetHost(Application application, String host) {
        SharedPreferences sp = application.getSharedPreferences("key_host", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("key_host", host);
            editor.commit();
        } catch (Exception e) {
        }
    }
    /**
     * 获取域名
     * @param application
     * @return
     */
    public static String getNetHost(Application application) {
        SharedPreferences sp = application.getSharedPreferences("key_host", Context.MODE_PRIVATE);
        // Falls back to ApiUrl.apiBase until a host is saved; after that the stored host is
        // returned instead.
        return sp.getString("key_host", ApiUrl.apiBase);
    }
}
