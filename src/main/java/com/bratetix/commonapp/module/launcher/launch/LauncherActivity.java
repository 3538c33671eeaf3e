/*
 * Start screen. initData starts background work, loads the channel and host settings, then fires
 * two requests at once, one for server config and one for the welcome images. Each request's
 * callback sets its own flag and calls route. route waits for both flags and routes at most once:
 * first to the terms screen if the terms are not yet accepted, otherwise through routeAfterTerms.
 * The terms answer comes back through onActivityResult. goLoginOrMain is the last step of the
 * chain and is also called by the guide and welcome screens.
 */
package com.bratetix.commonapp.module.launcher.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.application.activity.BaseTransActivity;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.cache.userlaunch.LaunchCheck;
import com.bratetix.commonapp.cache.userlaunch.TiaoKuanCheck;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.metadata.MetadataHelper;
import com.bratetix.commonapp.module.login.tiaokuan.ForceTiaoKuanActivity;
import com.bratetix.commonapp.module.message.LoginHelper;
import com.bratetix.commonapp.util.HttpUtil;
import com.bratetix.commonbase.config.ConfigKeys;

import java.util.ArrayList;

import lib.util.ListUtil;

/**
 * 启动页（MAIN/LAUNCHER）
 * 启动后台初始化和服务，读取渠道和服务器地址配置，拉取服务器配置和欢迎图，然后依次：
 * 用户协议（未同意时） -> 首次引导 -> 欢迎图（服务器有配置时） -> 登录页，或已登录时直接登录进主界面
 */
public class LauncherActivity extends BaseTransActivity {
    /**
     * Request code that onActivityResult matches for the terms screen.
     */
    private static final int REQUEST_TERMS = 1;

    /**
     * Set by onConfigLoaded and onWelcomeLoaded. route goes on only when both are true.
     */
    private boolean configLoaded;
    private boolean welcomeLoaded;
    /**
     * Keeps a late or repeated callback from starting a second screen.
     */
    private boolean routed;
    private ArrayList<String> welcomeImgs;

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_launcher);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 后台初始化，并允许启动 AppService
        App.getInstance().startSocket();
        App.getInstance().startServiceIfNeeded();
        // 渠道和接口地址（assets/jusi_qudao.txt）
        MetadataHelper metadataHelper = new MetadataHelper(this);
        metadataHelper.loadConfigFromAssets();
        metadataHelper.loadMetaData();
        // The hosts are refreshed before apiBase is read for the two requests below.
        ApiUrl.refreshHosts();
        HttpUtil http = HttpUtil.getInstance(getApplication());
        http.getAsync(ApiUrl.apiBase + ApiUrl.configPath, null, new LauncherConfigCallback(this));
        http.getAsync(ApiUrl.apiBase + ApiUrl.welcomePath, null, new WelcomeListCallback(this));
    }

    /**
     * 服务器配置已保存（或请求失败，沿用上次保存的），主线程
     */
    void onConfigLoaded() {
        configLoaded = true;
        route();
    }

    /**
     * 欢迎图列表已取到（失败时为空），主线程
     */
    void onWelcomeLoaded(ArrayList<String> images) {
        welcomeImgs = images;
        welcomeLoaded = true;
        route();
    }

    /**
     * 两个请求都有结果后才跳转，且只跳一次
     */
    private void route() {
        // For example, if config arrives first, configLoaded is true but welcomeLoaded is false,
        // so route returns. The welcome callback later passes every check. isFinishing stops
        // routing once the screen is closing.
        if (routed || !configLoaded || !welcomeLoaded || isFinishing()) {
            return;
        }
        routed = true;
        if (!TiaoKuanCheck.getCache(getApplication()).checked) {
            // routed is already true at this point, so after the terms screen the flow continues
            // in onActivityResult, not in route.
            startActivityForResult(new Intent(this, ForceTiaoKuanActivity.class), REQUEST_TERMS);
            return;
        }
        routeAfterTerms();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TERMS) {
            // 同意后继续；拒绝时协议页已退出应用，返回则不再继续
            if (resultCode == RESULT_OK) {
                routeAfterTerms();
            } else {
                finish();
            }
        }
    }

    private void routeAfterTerms() {
        // On a first run the guide wins over the welcome images. The guide then goes straight to
        // login or main, so the images are not shown that time.
        if (!LaunchCheck.getCache(getApplication()).guideChecked) {
            ActivityRegistry.createActivity(ActivityRegistry.GuideActivity).start(this, null);
        } else if (!ListUtil.isEmptyOrNull(welcomeImgs)) {
            Intent intent = new Intent();
            // The image list travels as an extra under ConfigKeys.welcomeImgs, and the welcome
            // screen reads it back under the same key.
            intent.putStringArrayListExtra(ConfigKeys.welcomeImgs, welcomeImgs);
            ActivityRegistry.createActivity(ActivityRegistry.WelcomeActivity).start(this, intent);
        } else {
            goLoginOrMain(this);
        }
        // Every branch ends by closing the launcher.
        finish();
    }

    /**
     * 启动流程的最后一步：有有效的登录用户时直接登录进主界面，否则打开登录页
     */
    public static void goLoginOrMain(Activity activity) {
        UserCache cache = UserCache.getInstance().getCache();
        // With a valid cached user, LoginHelper logs in with that cache instead of opening the
        // login form.
        if (cache.validUser()) {
            LoginHelper.login(activity, cache);
        } else {
            ActivityRegistry.createActivity(ActivityRegistry.LoginActivity).start(activity, null);
        }
    }
}
