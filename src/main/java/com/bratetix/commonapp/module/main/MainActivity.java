/*
 * Hosts the main screen. Each intent it handles, first the launch intent from onPrepare and later
 * any from onNewIntent, calls FlutterLauncher.goFlutterMainPage with "home" and the POSITION
 * extra, refreshes the current user, and queues a MainBackgroundTask on a thread pool created on
 * first use. Launch checks after the first reopen the activity named by
 * ActivityRegistry.currentMainActivityName. An AppServiceOnCreateEvent triggers a socket
 * reconnect.
 */
package com.bratetix.commonapp.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.application.activity.BaseMainNoTitleActivity;
import com.bratetix.commonapp.base.FlutterLauncher;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.module.message.LoginHelper;
import com.bratetix.commonapp.module.user.UserRepository;
import com.bratetix.commonapp.util.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMainNoTitleActivity {

    private ExecutorService executor;
    private boolean firstLaunch = true;

    @Override
    protected void onLaunchChecks() {
        super.onLaunchChecks();
        // firstLaunch starts true, so the first call only clears the flag; every later call
        // reopens the saved page when its name is not empty.
        if (!firstLaunch) {
            // 首次进入不需要打开最后一次的
            //检查最后一次打开的页面，并跳转到该页面
            if (!ActivityRegistry.currentMainActivityName.equals("")) {
                ActivityRegistry.createActivity(ActivityRegistry.currentMainActivityName).start(this, null);
            }
        }
        firstLaunch = false;
    }

    /**
     * A given intent is retargeted to this activity and keeps its extras.
     */
    public static void start(Context context, Intent intent) {
        Intent i;
        if (intent == null) {
            i = new Intent(context, MainActivity.class);
        } else {
            intent.setClass(context, MainActivity.class);
            i = intent;
        }
        context.startActivity(i);
    }

    @Override
    protected void handleNewIntent(Intent intent) {
        super.handleNewIntent(intent);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
    }


    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is handled directly, because getIntent() still returns the old one here.
        handleIntent(intent);
    }

    @Override
    protected void onPrepare(Bundle savedInstanceState) {
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        // POSITION defaults to 0 when the intent lacks it.
        FlutterLauncher.goFlutterMainPage(this, "home", intent.getIntExtra("POSITION", 0));

        LogUtil.debug("AbsAliPushReceiver..." + intent.getStringExtra("extraMap"));

        checkNotifyDialog();

        UserRepository.refreshCurrentUser();

        // One cached pool serves the activity, but each handleIntent call submits a new
        // MainBackgroundTask, so repeated new intents queue several tasks.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new MainBackgroundTask(this));

        showFirstLaunchDialogs();

    }

    /**
     * A chat service created after the login posted its connection data gets it again from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppServiceCreated(AppServiceOnCreateEvent event) {
        UserCache cache = UserCache.getInstance().getCache();
        // The socket connects only when the cached user passes validUser; otherwise the event is
        // ignored.
        if (cache.validUser()) {
            LoginHelper.connectSocket(cache);
        }
    }

    private void showFirstLaunchDialogs() {


    }


    private void checkNotifyDialog() {
    }


}
