/*
 * Application object that sets up notification channels and the push and crash-report SDKs in
 * onCreate, then reacts to the foreground and background callbacks it overrides. Each switch posts
 * an AppBackForeEvent on EventBus. Going to background also refreshes the API host and starts a
 * one-second Timer running PingTask, which reads lastPingTime and netConnected from this object;
 * returning to foreground cancels that timer. startSocket queues run() on a single background
 * thread and marks AppService as wanted, so a later startServiceIfNeeded call can launch it.
 * StateFlags is created lazily and dropped on logout.
 */
package com.bratetix.commonapp.application;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.bratetix.alipush.AliPushHelper;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.cache.SaveCache;
import com.bratetix.commonapp.config.Constants;
import com.bratetix.commonapp.metadata.MetadataHelper;
import com.bratetix.commonapp.module.message.chat.emoji.PlistQqEmojiInfo;
import com.bratetix.commonbase.application.abs.AbsApp;
import com.bratetix.commonbase.application.base.BaseApp;
import com.bratetix.lsp.helper.LspHelper;
import com.bratetix.tbs.TbsHelper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.glide.helper.GlideHelper;
import lib.util.DateUtil;
import lib.util.PackageUtil;

/**
 * Implements Runnable only so that run() can be submitted to backgroundExecutor.
 */
public class App extends BaseApp implements Runnable {

    public static final String TAG = "App";

    public float latitude = Float.MAX_VALUE;
    public float longitude = Float.MAX_VALUE;
    public boolean pendingBackground = false;
    /**
     * One-shot switch: when set, the next onEnterForeground posts no event and clears it.
     */
    public boolean skipNextBackground = false;
    public String netHost = null;
    public boolean netConnected = true;
    /**
     * Starts at construction time so that the first PingTask run sees a small gap instead of one
     * measured from zero; AppWebSocketClient.onOpen refreshes it.
     */
    public long lastPingTime = DateUtil.getCurrentMS();

    /**
     * Guards startPingTimer so that repeated background callbacks never schedule a second timer.
     */
    private boolean pingStarted;
    private Timer pingTimer;
    private TimerTask pingTask;
    private ExecutorService backgroundExecutor;

    private StateFlags stateFlags;

    private boolean serviceRequested = false;

    public static App getInstance() {
        return (App) AbsApp.getInstance();
    }

    private String createChannel(String channelId, String channelName, int importance, int soundResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.enableVibration(true);
            Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + soundResId);
            mChannel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
            return channelId;
        }
        return "";
    }

    /**
     * 创建通知通道
     * 设置声音、振动、重要性等
     */
    private void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = "";
            String description = "";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Android keeps a channel's sound, vibration and lights once the id exists; a later
            // createNotificationChannel with the same id only updates the name and description.
            NotificationChannel channel = new NotificationChannel(Constants.defaultNotifyChannelId, name, importance);
            channel.setDescription(description);
            channel.enableLights(false); // 关闭指示灯
            channel.setLightColor(Color.RED); // 设置指示灯颜色
            channel.enableVibration(true); // 启用振动
            // 设置提示音
            Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "");
            channel.setSound(soundUri, null);
            channel.setVibrationPattern(new long[]{}); // 自定义振动模式
            notificationManager.createNotificationChannel(channel);
            // 询价单提示通道
            createChannel(Constants.inquiryNotifyChannelId, "", NotificationManager.IMPORTANCE_DEFAULT, R.raw.msg_xun_jia_dan);
            // 订单提示通道
            createChannel(Constants.orderNotifyChannelId, "", NotificationManager.IMPORTANCE_DEFAULT, R.raw.msg_ding_dan);
        }
    }

    /**
     * The three Beta switches all follow release, so one flag turns restart prompts, patch
     * download and patch apply on or off together.
     */
    private void initBugly(boolean release) {
        Bugly.init(this, "", false);
        Beta.canNotifyUserRestart = release;
        Beta.canAutoDownloadPatch = release;
        Beta.canAutoPatch = release;
    }

    private void initDeferred(boolean release) {
    }

    private void initServices() {
        initBugly(true);
        initDeferred(true);
    }

    /**
     * 初始化阿里推送
     */
    private void initAliPush() {
        AliPushHelper.init(this, "", "");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Channels must exist before anything posts to their ids on O and later, so they are
        // created before the push SDK is set up.
        createNotificationChannels();
        initDeferred(false);
        initAliPush();
        initServices();
    }

    @Override
    public void onEnterForeground() {
        if (skipNextBackground) {
            skipNextBackground = false;
        } else {
            AppBackForeEvent backForeEvent = new AppBackForeEvent();
            backForeEvent.isOnBack = false;
            EventBus.getDefault().post(backForeEvent);
        }
        // 停止ping心跳
        if (pingStarted) {
            // A cancelled Timer cannot schedule again, so pingStarted is reset and the next
            // startPingTimer builds a fresh Timer.
            pingTimer.cancel();
            pingStarted = false;
        }
    }

    /**
     * 启动AppService（如果尚未运行）
     */
    public final void startServiceIfNeeded() {
        // Nothing starts until startSocket has set serviceRequested.
        if (!serviceRequested) {
            return;
        }
        if (!PackageUtil.isServiceRunning(this, getPackageName(), AppService.class.getName())) {
            Intent serviceIntent = new Intent(this, AppService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later a service started this way must call startForeground soon after
                // starting, or the system stops it.
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }
    }

    @Override
    public void onEnterBackground() {
        AppBackForeEvent backForeEvent = new AppBackForeEvent();
        backForeEvent.isOnBack = true;
        EventBus.getDefault().post(backForeEvent);
        // Copies the host cached by SaveCache into the API host through MetadataHelper each time
        // the app goes to background.
        new MetadataHelper(null).setApiHost(SaveCache.getNetHost(this), getInstance());
        startPingTimer();
    }

    private void startPingTimer() {
        if (!pingStarted) {
            pingTimer = new Timer();
            pingTask = new PingTask(this);
            // First run one second after scheduling, then once a second until onEnterForeground
            // cancels it.
            pingTimer.schedule(pingTask, 1000, 1000);
            pingStarted = true;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GlideHelper.clearMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d(TAG, "onTrimMemory: " + level);
        GlideHelper.trimMemory(this, level);
    }

    /**
     * Runs on backgroundExecutor, not the main thread: web engine and helper setup, then the emoji
     * hash and list are written to cache, hash first.
     */
    @Override
    public void run() {
        LspHelper.init(this, "", "");
        TbsHelper.initX5Environment(this);
        // 保存表情列表
        PlistQqEmojiInfo plistQqEmojiInfo = new PlistQqEmojiInfo();
        plistQqEmojiInfo.saveEmojiHashCache(plistQqEmojiInfo.getEmojiPlistHash(this), this);
        plistQqEmojiInfo.saveEmojiListCache(plistQqEmojiInfo.getEmojiPlist(this), this);
    }

    public StateFlags getStateFlags() {
        // Lazy creation; after setLoggedOut(true) the next call hands out a fresh instance.
        if (stateFlags == null) {
            stateFlags = new StateFlags();
        }
        return stateFlags;
    }

    private void startBackgroundTask() {
        if (backgroundExecutor == null) {
            // A single thread, so queued runs of run() execute one after another, never in
            // parallel.
            backgroundExecutor = Executors.newSingleThreadExecutor();
        }
        backgroundExecutor.submit(this);
    }

    /**
     * A logout ends the session: the next account starts with fresh launch flags.
     */
    public void setLoggedOut(boolean loggedOut) {
        // Passing false leaves the current flags in place.
        if (loggedOut) {
            stateFlags = null;
        }
    }

    public void startSocket() {
        // Every call queues another run of run(); serviceRequested is only set here, and the
        // service itself starts only when startServiceIfNeeded is called.
        startBackgroundTask();
        serviceRequested = true;
    }
}
