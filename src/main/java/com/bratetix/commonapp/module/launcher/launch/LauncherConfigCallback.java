/*
 * Handles the launcher's config answer. Every path (success, refusal, unreadable body or network
 * failure) ends in next, which runs onConfigLoaded on the UI thread, so the launch never stops on
 * this request. Only a codeOk answer reaches saveConfig. saveConfig copies the Config fields into
 * five caches, saves each in turn, and finally calls ApiUrl.refreshHosts. It is static and
 * package-visible and needs only an Application.
 */
package com.bratetix.commonapp.module.launcher.launch;

import android.app.Application;

import com.google.gson.Gson;
import com.bratetix.commonapp.cache.config.ConfigCache;
import com.bratetix.commonapp.cache.host.HostCache;
import com.bratetix.commonapp.cache.txt.TipCache;
import com.bratetix.commonapp.cache.txt.TxtCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.launcher.Config;
import com.bratetix.commonbase.cache.OssCache;

import org.json.JSONObject;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import lib.util.StringUtil;

/**
 * 服务器配置：保存到 ConfigCache、TipCache、TxtCache、OssCache 和 HostCache，刷新接口地址后通知启动页继续
 * 请求失败或数据有误时沿用上次保存的配置
 */
class LauncherConfigCallback extends HttpCallback {
    final LauncherActivity activity;

    LauncherConfigCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallMessage callMessage, String body) {
        try {
            // api_code is read with a plain JSONObject parse first, so a refused answer is never
            // mapped onto Config.
            if (ApiUrl.codeOk.equals(new JSONObject(body).optString("api_code"))) {
                Config config = new Gson().fromJson(body, Config.class);
                saveConfig(activity.getApplication(), config);
            }
        } catch (Exception e) {
        }
        // The empty catch above lets any parse or save error fall through to next. Caches saved
        // before the error stay saved, because each saveCache call runs one after another.
        next();
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        next();
    }

    private void next() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onConfigLoaded();
            }
        });
    }

    static void saveConfig(Application app, Config config) {
        ConfigCache configCache = ConfigCache.getCache(app);
        // These ConfigCache fields are overwritten even when the answer leaves them out.
        // show_info_level is different: it keeps its old value when the new one is empty or null.
        configCache.setForceMobile(config.force_mobile);
        configCache.tuijianrenforce = config.tuijianrenforce;
        configCache.tuijianphone = config.tuijianphone;
        configCache.android_alilogin_secret = config.android_alilogin_secret;
        if (!StringUtil.isEmptyOrNull(config.show_info_level)) {
            configCache.show_info_level = config.show_info_level;
        }
        configCache.payroom_free_guizu = config.payroom_free_guizu;
        configCache.needGiftBag = config.needGiftBag;
        configCache.needGiftCate = config.needGiftCate;
        configCache.setIsInAppStore(config.androidstore_ing);
        configCache.site_info_email = config.site_info_email;
        ConfigCache.saveCache(app, configCache);

        TipCache tipCache = TipCache.getCache(app);
        tipCache.app_launch_tip = config.app_launch_tip;
        tipCache.home_tip = config.home_tip;
        tipCache.home_tip_url = config.home_tip_url;
        TipCache.saveCache(app, tipCache);

        // 金币名称和充值货币名称，没有下发时保留原来的
        TxtCache txtCache = TxtCache.getCache(app);
        if (!StringUtil.isEmptyOrNull(config.money_name2)) {
            txtCache.balance_name = config.money_name2;
        }
        if (!StringUtil.isEmptyOrNull(config.money_name)) {
            txtCache.money_name = config.money_name;
        }
        TxtCache.saveCache(app, txtCache);

        // 对象存储域名，没有下发时聊天文件走 v5/upload/file
        OssCache ossCache = OssCache.getCache(app);
        // Overwritten unconditionally, so an answer without the domain clears a previously saved
        // one.
        ossCache.upload_file_aliyun_oss_domain = config.upload_file_aliyun_oss_domain;
        OssCache.saveCache(app, ossCache);

        // 服务器下发的地址，没有下发的保留原来的
        HostCache hostCache = HostCache.getCache(app);
        // HostCache.getCache may give null here, so a fresh HostCache is built, and it receives
        // only the domains that are non-empty.
        if (hostCache == null) {
            hostCache = new HostCache();
        }
        if (!StringUtil.isEmptyOrNull(config.im_domain)) {
            hostCache.im_host = config.im_domain;
        }
        if (!StringUtil.isEmptyOrNull(config.rtc_url)) {
            hostCache.rtc_url = config.rtc_url;
        }
        if (!StringUtil.isEmptyOrNull(config.room_share_address)) {
            hostCache.room_share_address = config.room_share_address;
        }
        if (!StringUtil.isEmptyOrNull(config.userlist_domain)) {
            hostCache.list_host = config.userlist_domain;
        }
        if (!StringUtil.isEmptyOrNull(config.cdn_domain)) {
            hostCache.img_host = config.cdn_domain;
        }
        HostCache.saveCache(app, hostCache);
        // Runs only after HostCache is saved, as the last step of saveConfig.
        ApiUrl.refreshHosts();
    }
}
