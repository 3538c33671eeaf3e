/*
 * Base class for the app's main screens that runs startup prompts and reacts to events that end
 * the session. During launch checks it may open a tip screen that cannot be closed. When the
 * config forces a bound mobile number and the cached user has none, it also opens the bind-mobile
 * screen. Once content is ready it shows first-launch dialogs and a one-time notification prompt.
 * It stays registered on the EventBus from create to destroy, so a forced-logout reason map or a
 * UserOutData event leads to logout, which clears push, socket, user and channel state and opens
 * the login screen.
 */
package com.bratetix.commonapp.application.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.bratetix.alipush.AliPushHelper;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.application.AppBackForeEvent;
import com.bratetix.commonapp.cache.channel.ChannelCache;
import com.bratetix.commonapp.cache.config.ConfigCache;
import com.bratetix.commonapp.cache.txt.TipCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.cache.userlaunch.LaunchCheck;
import com.bratetix.commonapp.cache.userlaunch.NotifyCheck;
import com.bratetix.commonapp.cache.userlaunch.TiaoKuanCheck;
import com.bratetix.commonapp.module.login.login.LoginManager;
import com.bratetix.commonapp.module.login.tiaokuan.ForceTiaoKuanActivity;
import com.bratetix.commonapp.module.setting.dialog.NotifyDialog;
import com.bratetix.commonapp.module.user.UserOutData;
import com.bratetix.commonapp.module.user.UserRepository;
import com.bratetix.commonapp.module.versioncheck.VersionCheckHelper;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.report.dialog.TipDialog;
import com.bratetix.commonapp.widget.activity.tip.HomeImgTipActivity;
import com.bratetix.commonapp.widget.activity.tip.TipNoCloseActivity;
import com.bratetix.commonapp.widget.dialog.web.HomeWebTipActivity;
import com.bratetix.smack.event.SocketDisConnectData;

import java.util.Map;

import lib.util.DateUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMainNoTitleActivity extends BaseTransActivity {
    /**
     * Window in milliseconds within which a second back press leaves for the launcher; a longer
     * gap only shows the exit tip again.
     */
    private static final long exitIntervalMs = 2000;
    private NotifyDialog notifyDialog;
    private TipDialog tipDialog;
    /**
     * Stays zero until the first back press, so that press compares the current time against 0.
     */
    private long lastBackTime = 0;
    /**
     * Loaded lazily in onLaunchChecks and kept for later calls on this activity.
     */
    private ConfigCache configCache;

    @Override
    protected void onLaunchChecks() {
        // The parent's launch checks run before the tip and mobile-binding checks below.
        super.onLaunchChecks();
        // 1. Show the launch tip that cannot be closed.
        TipCache tipCache = TipCache.getCache(getApplication());
        // When the tip cache reports isNoUse, its launch tip text is passed to the non-closable
        // tip screen under the TIPTXT extra.
        if (tipCache.isNoUse()) {
            Intent intent = new Intent();
            intent.putExtra("TIPTXT", tipCache.app_launch_tip);
            TipNoCloseActivity.start(this, intent);
        }
        // 2. Check whether binding a mobile number is forced, if so, launch the bind activity.
        if (configCache == null) {
            configCache = ConfigCache.getCache(getApplication());
        }
        // Without forced binding, the state flag is marked as skipped. Otherwise the bind screen
        // opens only if the flag has not recorded a check and the cached user's bindmobile is null
        // or empty; no flag is set on that path here.
        if (!configCache.forceMobile) {
            App.getInstance().getStateFlags().skipBindMobile();
        } else {
            if (!App.getInstance().getStateFlags().bindMobileChecked) {
                if (StringUtil.isEmptyOrNull(UserCache.getInstance().getCache().bindmobile)) {
                    ActivityRegistry.createActivity("BINDMOBILEACTIVITY").start(this, null);
                }
            }
        }
    }

    @Override
    protected void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        // First-launch dialogs run before the notification check, so both may open during the same
        // start.
        showFirstLaunchDialogs();
        checkNotifyDialog();
    }

    /**
     * 首次启动时处理
     * 1.首页提示
     * 2.推荐页
     * 3.版本检查
     */
    private void showFirstLaunchDialogs() {
        // Everything below runs only when LaunchCheck reports a first launch; otherwise no home
        // tip, recommend page or version check happens.
        if (LaunchCheck.isFirstLunch(getApplication())) {
            TipCache tipCache = TipCache.getCache(getApplication());
            // The home tip text and its click URL go to showHomeTip, which chooses image, web or
            // text display based on the tip content.
            if (tipCache.hasHomeTip()) {
                String tip = tipCache.home_tip;
                String url = tipCache.home_tip_url;
                showHomeTip(tip, url);
            }
            UserCache userCache = UserCache.getInstance();
            // The recommend page opens only when the cached user object says it should be shown.
            if (userCache.getCache().shouldShowRecommendPage()) {
                ActivityRegistry.createActivity("EDITRECOMMENDACTIVITY").start(this, null);
            }
            if (App.getInstance().getStateFlags().isNewUser()) {
                getResources().getBoolean(R.bool.flav_show_leidauser);
            }
            // The update check runs on every first launch, whatever the tip and recommend results
            // were.
            VersionCheckHelper.checkUpdate();
        }
    }

    /**
     * 检查推送通知是否打开
     */
    private void checkNotifyDialog() {
        // Asks the system through NotificationManagerCompat whether this app may post
        // notifications at all.
        boolean isNotify = NotificationManagerCompat.from(BaseMainNoTitleActivity.this).areNotificationsEnabled();
        if (!isNotify) {//通知没打开
            NotifyCheck notifyCheck = NotifyCheck.getCache(getApplication());
            // The persisted checked flag limits the prompt to one showing: it is set and saved
            // right after the dialog shows, so later launches with notifications still off see no
            // dialog.
            if (!notifyCheck.checked) {
                showNotifyDialog();
                notifyCheck.checked = true;
                NotifyCheck.saveCache(getApplication(), notifyCheck);
            }
        }
    }

    private void checkTermsDialog() {
        TiaoKuanCheck tiaoKuanCheck = TiaoKuanCheck.getCache(getApplication());
        if (!tiaoKuanCheck.checked) {
            ForceTiaoKuanActivity.start(this, null);
        }
    }

    /**
     * 再按一次返回键回到桌面
     */
    private void handleBackExit() {
        // Example: presses at 10000 ms and 11500 ms differ by 1500, which is not above 2000, so
        // the second press starts the launcher. If the second press came at 12500, the gap of 2500
        // resets lastBackTime and shows the tip again.
        if (DateUtil.getCurrentMS() - lastBackTime > exitIntervalMs) {
            lastBackTime = DateUtil.getCurrentMS();
            String tip = getResources().getString(R.string.Main_tip_exit);
            showMessageDialog(tip);
        } else {
            // Starting the home-category MAIN intent sends the user to the launcher without
            // finishing this activity.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is replaced entirely, so back never finishes this activity
        // here.
        handleBackExit();
    }

    private void showNotifyDialog() {
        // The dialog and its listener are built once and reused on later calls.
        if (notifyDialog == null) {
            notifyDialog = new NotifyDialog(BaseMainNoTitleActivity.this);
            notifyDialog.setListener(new NotifyDialogListener(BaseMainNoTitleActivity.this));
        }
        notifyDialog.show();
    }

    //首页TIP
    private void showHomeTip(String tip, String url) {
        // Tips starting with http are treated as URLs; any other text is shown in a TipDialog that
        // is created once and reused.
        if (tip.startsWith("http") || tip.startsWith("https")) {
            // 判断，是网页还是图片
            if (tip.toLowerCase().contains("jpg")
                    || tip.toLowerCase().contains("png")
                    || tip.toLowerCase().contains("gif")
                    || tip.toLowerCase().contains("jpeg")
                    || tip.toLowerCase().contains("jpg")) {
                // A URL containing an image extension anywhere, such as a .png link, opens the
                // image tip screen with PICPATH set to the tip and PICURI set to the click-through
                // URL.
                Intent intent = new Intent(BaseMainNoTitleActivity.this, HomeImgTipActivity.class);
                intent.putExtra("PICPATH", tip);
                intent.putExtra("PICURI", url);
                BaseMainNoTitleActivity.this.startActivity(intent);
            } else {
                // Other URLs load in the web tip screen under the URL extra, with the click URL
                // still passed as PICURI.
                Intent intent = new Intent(BaseMainNoTitleActivity.this, HomeWebTipActivity.class);
                intent.putExtra("URL", tip);
                intent.putExtra("PICURI", url);
                BaseMainNoTitleActivity.this.startActivity(intent);
            }
        } else {
            if (tipDialog == null) {
                tipDialog = new TipDialog(BaseMainNoTitleActivity.this);
            }
            tipDialog.setTip(tip);
            tipDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAppBackForeEvent(AppBackForeEvent event) {
        // This handler runs on an EventBus background thread; when the app comes back to the
        // foreground, all notifications this app has shown are cleared.
        if (!event.isOnBack) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate lets events posted during the parent's setup reach
        // this subscriber. onDestroy unregisters so the bus drops its reference to the destroyed
        // activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(Map<String, String> map) {
        String reason = map.get("reason");
        // Maps with no reason, or an empty one, are ignored.
        if (StringUtil.isEmptyOrNull(reason)) {
            return;
        }
        switch (reason) {
            // The reason login_code_505 builds a UserOutData with a new-device-login toast and
            // calls loginOut on it.
            case "login_code_505":
                UserOutData userOutData = new UserOutData();
                userOutData.login_toast = "您的账号在新的设备登录,如非本人登录请修改密码";
                userOutData.loginOut();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOut(UserOutData userOutData) {
        // Status 0 adds the default sign-out toast; the logout below happens for every status.
        if (userOutData.status == 0) {
            String default_toast = getResources().getString(R.string.default_userout_tip);
            showToast(default_toast);
        }
        logout(userOutData.login_toast);
    }

    private void logout(String login_toast) {
        // Logout order: the device token is uploaded as empty, login state is cleared, the push
        // account is unbound, a socket disconnect is posted, the user cache is emptied and the app
        // is flagged as logged out. Only then are channel credentials cleared and the login screen
        // opened.
        UserRepository userRepository = new UserRepository(getApplication());
        userRepository.uploadDeviceToken("");
        LoginManager.logout(getApplication());
        AliPushHelper.unbindAccount();
        EventBus.getDefault().post(new SocketDisConnectData());
        UserCache.getInstance().saveCache(null);
        App.getInstance().setLoggedOut(true);
        Intent intent = new Intent();
        // The login screen receives the event's toast text under the toast extra.
        intent.putExtra("toast", login_toast);
        ChannelCache channelCache = ChannelCache.getCache(getApplication());
        // Channel U and secret are set to null and persisted, so they do not survive the logout.
        channelCache.U = null;
        channelCache.secret = null;
        ChannelCache.saveCache(getApplication(), channelCache);
        ActivityRegistry.createActivity("LOGINACTIVITY").start(this, intent);
    }


}
