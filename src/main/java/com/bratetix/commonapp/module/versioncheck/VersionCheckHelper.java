/*
 * Drives the update check as events on the default EventBus. checkUpdate posts a status-0 request,
 * and check sends the installed version code to the update endpoint with a VersionCheckCallback
 * bound to this helper. handleNewVersion opens the update page over a live activity. When no
 * usable activity exists, it reposts the found version as status 4, and showUpdate then starts
 * VersionUpdateActivity from the application context with whatever status setStatus stored last.
 */
package com.bratetix.commonapp.module.versioncheck;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.versioncheck.activity.VersionUpdateActivity;
import com.bratetix.commonapp.util.HttpUtil;
import com.bratetix.commonbase.config.ConfigKeys;

import org.greenrobot.eventbus.EventBus;

import lib.util.PackageUtil;

/**
 * 版本更新检查
 * checkUpdate 发出检查请求（0），后台服务用 check 向服务器查询，结果以 VersionCheckStatus 发出；
 * 首页收到新版本（2）后用 handleNewVersion 打开更新页面。
 */
public class VersionCheckHelper {
    private final Application application;
    /**
     * Holds the last result passed to setStatus; showUpdate reads it and does nothing while it is
     * null or has no url.
     */
    private VersionCheckStatus status;

    public VersionCheckHelper(Application application) {
        this.application = application;
    }

    /**
     * 请求检查更新，由后台服务去查询
     */
    public static void checkUpdate() {
        EventBus.getDefault().post(new VersionCheckStatus(0));
    }

    /**
     * 发现新版本：在当前页面上打开更新页面；页面已经在关闭时交给后台服务打开（4）
     */
    public static void handleNewVersion(Activity activity, VersionCheckStatus status) {
        // A missing or finishing activity cannot start the page, so the four version fields are
        // copied into a new status-4 event instead.
        if (activity == null || activity.isFinishing()) {
            VersionCheckStatus show = new VersionCheckStatus(4);
            show.version = status.version;
            show.url = status.url;
            show.content = status.content;
            show.force = status.force;
            EventBus.getDefault().post(show);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(ConfigKeys.updateStatus, status);
        ActivityRegistry.createActivity(ActivityRegistry.UpdateActivity).start(activity, intent);
    }

    /**
     * 向服务器查询最新版本（带上当前版本号）
     */
    public void check() {
        HttpUtil.ActionParam param = new HttpUtil.ActionParam();
        param.add("version", String.valueOf(getCurrentVersionCode()));
        HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + ApiUrl.appUpdatePath, param, new VersionCheckCallback(this));
    }

    int getCurrentVersionCode() {
        return PackageUtil.getVersionCode(application);
    }

    public void setStatus(VersionCheckStatus status) {
        this.status = status;
    }

    /**
     * 没有页面可用时由后台服务打开更新页面
     */
    public void showUpdate() {
        if (status == null || status.url == null) {
            return;
        }
        Intent intent = new Intent(application, VersionUpdateActivity.class);
        // An application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ConfigKeys.updateStatus, status);
        application.startActivity(intent);
    }
}
