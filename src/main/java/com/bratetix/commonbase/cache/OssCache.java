package com.bratetix.commonbase.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bratetix.commonbase.config.ConfigKeys;
import com.google.gson.Gson;

import java.io.Serializable;

import lib.util.StringUtil;

/**
 * Where uploaded files are served from (the object storage domain), saved as JSON under
 * ConfigKeys.ossCache.
 */
public class OssCache implements Serializable {
    /** Folder under the domain that uploads go to, e.g. domain + "/" + filedir + name. */
    public static String upload_file_aliyun_filedir = "upload/";
    /**
     * Only this field goes into the JSON: Gson leaves static fields out, so the filedir is never
     * saved.
     */
    public String upload_file_aliyun_oss_domain;

    public static void saveCache(Application application, OssCache data) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.ossCache, Context.MODE_PRIVATE);
        // commit writes to disk before it returns, so a getCache right after reads the new value.
        sp.edit().putString(ConfigKeys.ossCache, new Gson().toJson(data)).commit();
    }

    /** Never null: a fresh cache when nothing (valid) is stored. */
    public static OssCache getCache(Application application) {
        SharedPreferences sp = application.getSharedPreferences(ConfigKeys.ossCache, Context.MODE_PRIVATE);
        String json = sp.getString(ConfigKeys.ossCache, "");
        if (StringUtil.isEmptyOrNull(json)) {
            return new OssCache();
        }
        try {
            OssCache cache = new Gson().fromJson(json, OssCache.class);
            return cache != null ? cache : new OssCache();
        } catch (Exception e) {
            return new OssCache();
        }
    }
}
