/*
 * Holds server-provided settings and stores the whole object as a single Gson JSON string in one
 * SharedPreferences entry. getCache returns a fresh default instance when nothing is stored or the
 * JSON cannot be parsed. Most flags arrive as strings where only "1" means true. Some checks write
 * a default back into their field when it is empty. A later saveCache then persists those
 * filled-in defaults.
 */
package com.bratetix.commonapp.cache.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bratetix.commonapp.cache.level.LevelCache;

import java.io.Serializable;

import lib.util.StringUtil;

/**
 * 接口配置相关的数据
 */

public class ConfigCache implements Serializable {
    public boolean forceMobile;//是否强制绑定手机
    public boolean isPkOn = true;//主播是否开通PK
    public boolean need_person_verify = true;//是否需要个人认证
    public String site_info_email;// 问题反馈邮箱
    public String tuijianphone;//推荐人手机号
    public String android_alilogin_secret;//阿里云一键登录key
    public String tuijianrenforce;//是否一定要输入推荐人
    /**
     * 用户id大于等于该数，才显示进场效果
     */
    public String show_info_level = "0";
    /**
     * 用户等级大于等于该值，才能进入收费房
     */
    public String payroom_free_guizu;
    /**
     * 视频最大发布时长
     */
    public String little_video_time;

    /**
     * 是否在应用商店中
     */
    public boolean isInAppSotre;
    /**
     * 是否需要礼包
     */
    public String needGiftBag;
    /**
     * 是否需要礼物分类
     */
    public String needGiftCate;

    /**
     * Gson uses this no-arg constructor when parsing, so initializers such as isPkOn = true and
     * show_info_level = "0" remain for keys missing from the stored JSON.
     */
    public ConfigCache() {
    }

    /**
     * 保存显示数据
     *
     * @param application
     * @param data
     */
    public static void saveCache(Application application, ConfigCache data) {
        SharedPreferences sp = application.getSharedPreferences("CONFIGCACHE", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("CONFIGCACHE", new Gson().toJson(data));
            editor.commit();
        } catch (Exception e) {
        }
    }

    public static ConfigCache getCache(Application application) {
        SharedPreferences sp = application.getSharedPreferences("CONFIGCACHE", Context.MODE_PRIVATE);
        String liveList = sp.getString("CONFIGCACHE", "");
        if (StringUtil.isEmptyOrNull(liveList)) {
            // Nothing saved yet gives an all-defaults instance rather than null.
            return new ConfigCache();
        }
        ConfigCache data = null;
        try {
            data = new Gson().fromJson(liveList, ConfigCache.class);
        } catch (Exception e) {
            // Malformed JSON is discarded in favour of defaults.
            data = new ConfigCache();
        }
        return data;
    }

    public void setForceMobile(String forceMobile) {
        // Only the exact string "1" sets true; null, empty, "0" or any other text give false.
        if (StringUtil.isEmptyOrNull(forceMobile)) {
            this.forceMobile = false;
        } else {
            if ("1".equals(forceMobile)) {
                this.forceMobile = true;
            } else {
                this.forceMobile = false;
            }
        }
    }

    /**
     * 判断推荐人是否必须填写
     *
     * @return
     */
    public boolean forceTuiJianRen() {
        // An empty or null value counts as required. Only a non-empty value other than "1" makes
        // the referrer optional.
        if (StringUtil.isEmptyOrNull(tuijianrenforce)) {
            return true;
        }

        if ("1".equals(tuijianrenforce)) {
            return true;
        }
        return false;
    }

    /**
     * 是否可以显示进场效果
     *
     * @param myid
     * @return
     */
    public boolean canShowWelcome(String myid) {
        try {
            // A null level for this id disables the effect before any number is parsed.
            if (LevelCache.getInstance().getLevel(myid) == null) {
                return false;
            }
            // Compares the id itself, not a level, against show_info_level. For example, id "1500"
            // with limit "1000" gives true. A non-numeric id or limit throws into the catch, and
            // the method then returns true.
            long myId = Long.valueOf(myid);
            long levelIdLimit = Long.valueOf(show_info_level);
            return myId >= levelIdLimit;
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * 判断用户是否可以进收费房
     *
     * @param level
     * @return
     */
    public boolean canEntryPayRoom(int level) {
        if (StringUtil.isEmptyOrNull(payroom_free_guizu)) {
            // An empty threshold is set to "10" and the check rerun. The recursion ends because
            // the field is now non-empty, and the field keeps 10 afterwards.
            payroom_free_guizu = String.valueOf(10);
            return canEntryPayRoom(level);
        }
        try {
            int free_lv = Integer.valueOf(payroom_free_guizu);
            // A threshold of 0 blocks everyone. With "10", level 12 gives true and level 9 gives
            // false; a non-numeric threshold gives false.
            if (free_lv == 0) {
                return false;
            }
            if (level >= free_lv) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void setIsInAppStore(String isInAppSotre) {
        // Same rule as setForceMobile: only "1" sets true.
        if (StringUtil.isEmptyOrNull(isInAppSotre)) {
            this.isInAppSotre = false;
        } else {
            if ("1".equals(isInAppSotre)) {
                this.isInAppSotre = true;
            } else {
                this.isInAppSotre = false;
            }
        }
    }

    /**
     * 是否需要礼包
     *
     * @return
     */
    public boolean needGiftBag() {
        if (StringUtil.isEmptyOrNull(needGiftBag)) {
            // A missing value defaults to "0", so the gift bag counts as not needed, and "0" stays
            // in the field.
            needGiftBag = "0";
            return needGiftBag();
        }
        return "1".equals(needGiftBag);
    }

    /**
     * 是否需要礼物分类
     *
     * @return
     */
    public boolean needGiftCate() {
        if (StringUtil.isEmptyOrNull(needGiftCate)) {
            // A missing value defaults to "1", so gift categories count as needed, and "1" stays
            // in the field.
            needGiftCate = "1";
            return needGiftCate();
        }
        return "1".equals(needGiftCate);
    }
}
