/*
 * Home screen activity that adds back-press handling, push-intent routing and event handling to
 * BaseFlutterActivity. For VIP users a first back press only shows an exit tip, and a second press
 * within two seconds clears conversations on a background thread and brings up the launcher home
 * screen; other users clear conversations and get the default back behaviour. Intents carrying an
 * ali_extra JSON payload, like finished payments, either post a HomeTabEvent that selects a tab or
 * open a Flutter detail page. Main-thread EventBus handlers finish the activity on user-out and
 * ForceTiaoKuanNoEvent and pass new-version status to VersionCheckHelper.
 */
package com.bratetix.commonapp.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.base.FlutterLauncher;
import com.bratetix.commonapp.module.home.event.HomeTabEvent;
import com.bratetix.commonapp.module.message.MessageManager;
import com.bratetix.commonapp.module.user.UserOutData;
import com.bratetix.commonapp.module.user.UserRepository;
import com.bratetix.commonapp.module.versioncheck.VersionCheckHelper;
import com.bratetix.commonapp.module.versioncheck.VersionCheckStatus;
import com.bratetix.commonapp.pojo.flutter.ForceTiaoKuanNoEvent;
import com.bratetix.commonapp.util.LogUtil;

import io.flutter.plugin.common.MethodCall;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.DateUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeFlutterActivity extends BaseFlutterActivity {
    /**
     * Set only by onUserOut, immediately before finish.
     */
    private boolean userOut;
    private static final long EXIT_INTERVAL_MS = 2000;
    /**
     * Time of the last back press that showed the exit tip; starting at 0 means the first press
     * always shows it, since the current time minus 0 far exceeds 2000 ms.
     */
    private long lastBackTime = 0;
    /**
     * Created lazily on first use and reused for later submissions.
     */
    private ExecutorService funCacheExecutor;

    /**
     * The manager is created before the thread starts because ClearConversationsRunnable reads
     * activity.messageManager with no null check; this method returns at once while deletion runs
     * in the background.
     */
    private void clearConversations() {
        if (messageManager == null) {
            messageManager = new MessageManager(getActivity().getApplication());
        }
        new Thread(new ClearConversationsRunnable(this)).start();
    }

    private void showLoginElsewhere() {
    }

    private void loadConversations() {
        showLoginElsewhere();
        if (funCacheExecutor == null) {
            funCacheExecutor = Executors.newCachedThreadPool();
        }
        funCacheExecutor.submit(new SaveFunCacheRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VersionCheckHelper.checkUpdate();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * 间隔内再次返回时回到桌面，否则提示再按一次退出
     */
    private void initFlutterChannel() {
        // Example: presses at 10000 ms and 11500 ms are 1500 ms apart, so the second goes home; a
        // press at 13000 ms after one at 10000 ms only resets the timer and shows the tip again.
        if (DateUtil.getCurrentMS() - lastBackTime > EXIT_INTERVAL_MS) {
            lastBackTime = DateUtil.getCurrentMS();
            Toast.makeText(this, getResources().getString(R.string.Main_tip_exit), Toast.LENGTH_SHORT).show();
        } else {
            // The activity is not finished here; the HOME intent only brings the launcher to the
            // front after deletion has been started.
            clearConversations();
            Intent home = new Intent();
            home.setAction("android.intent.action.MAIN");
            home.addCategory("android.intent.category.HOME");
            startActivity(home);
        }
    }

    /**
     * Reached from MethodCallRouter for onTabs; after the base handling it refreshes the user.
     */
    @Override
    protected void handleMethodCall(MethodCall call) {
        super.handleMethodCall(call);
        int index = (int) call.argument("index");
        refreshUserInfo2();
    }

    @Override
    public void onBackPressed() {
        // isVip chooses between the double-press exit and an immediate clear followed by the
        // default back behaviour.
        if (isVip) {
            initFlutterChannel();
        } else {
            clearConversations();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userOut) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceTiaoKuanNoEvent(ForceTiaoKuanNoEvent event) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User info is refreshed on every resume, not only on creation.
        refreshUserInfo2();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOut(UserOutData data) {
        userOut = true;
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionUpdateStatus(VersionCheckStatus event) {
        // Only status 2 leads to any action, handing the event to VersionCheckHelper; every other
        // value falls through with nothing done.
        switch (event.status) {
            case 1:
                break;
            case 2:
                VersionCheckHelper.handleNewVersion(this, event);
                break;
            case 3:
                break;
        }
    }

    @Override
    protected void refreshMessages() {
        super.refreshMessages();
        refreshUserInfo2();
    }

    @Override
    protected void refreshUserInfo2() {
        if (userManager == null) {
            userManager = new UserRepository(getApplication());
        }
        userManager.refreshUser();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        String ali_extra = intent.getStringExtra("ali_extra");
        // Stays -1 unless the payload names the home page with a numeric id, so no tab event is
        // posted for other pages or unreadable payloads.
        int jumpIndex = -1;
        if (!StringUtil.isEmptyOrNull(ali_extra)) {
            try {
                // Example: {"flutter_url":"home","flutter_id":"2"} sets jumpIndex to 2; any other
                // non-empty flutter_url opens that detail page with flutter_id instead.
                JSONObject jsonObject = new JSONObject(ali_extra);
                String flutter_url = jsonObject.optString("flutter_url");
                String flutter_id = jsonObject.optString("flutter_id");
                if (!StringUtil.isEmptyOrNull(flutter_url)) {
                    switch (flutter_url) {
                        case "home":
                            // A non-numeric id throws here and the catch below absorbs it, leaving
                            // jumpIndex at -1.
                            jumpIndex = Integer.valueOf(flutter_id);//跳转指定tab
                            break;
                        default:
                            FlutterLauncher.goFlutterDetailPage(this, flutter_url, flutter_id);
                            break;
                    }
                }
            } catch (Exception e) {

            }
        }
        if (jumpIndex >= 0) {
            HomeTabEvent event = new HomeTabEvent();
            event.index = jumpIndex;
            // The event records this activity's activityHash as its source.
            event.source = activityHash;
            EventBus.getDefault().post(event);
        }
        LogUtil.log("AbsAliPushReceiver..." + ali_extra);
    }

    @Override
    protected void onPayFinished(String flutterUrl, String flutterId) {
        super.onPayFinished(flutterUrl, flutterId);
        // Routed like handleIntent, except both url and id must be non-empty before anything
        // happens.
        if (!StringUtil.isEmptyOrNull(flutterUrl) && !StringUtil.isEmptyOrNull(flutterId)) {
            switch (flutterUrl) {
                case "home":
                    HomeTabEvent event = new HomeTabEvent();
                    event.index = Integer.valueOf(flutterId);//跳转指定tab
                    event.source = activityHash;
                    EventBus.getDefault().post(event);
                    break;
                default:
                    FlutterLauncher.goFlutterDetailPage(this, flutterUrl, flutterId);
                    break;
            }
        }

    }
}
