package com.bratetix.commonapp.module.main;

import static com.bratetix.commonapp.AppDriver.call;
import static com.bratetix.commonapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.Sessions;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.base.FlutterLauncher;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.module.editinfo.EditRecommendActivity;
import com.bratetix.commonapp.module.home.HomeFlutterActivity;
import com.bratetix.commonapp.module.home.ReviewPublishFlutterActivity;
import com.bratetix.commonapp.module.login.login.LoginActivity;
import com.bratetix.commonapp.module.message.QueryUnReadData;
import com.bratetix.commonapp.module.setting.bind.BindMobileActivity;
import com.bratetix.commonapp.module.setting.dialog.NotifyDialog;
import com.bratetix.commonapp.module.versioncheck.VersionCheckStatus;
import com.bratetix.commonapp.report.dialog.TipDialog;
import com.bratetix.commonapp.widget.activity.tip.HomeImgTipActivity;
import com.bratetix.commonapp.widget.activity.tip.TipNoCloseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The main screen: its launch checks, the Flutter home it opens, and the forced logout. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * The Dart channel the home screen listens on; events sent to it are collected below.
     */
    private static final String HOME = "com.flutter.jupeiren/home";
    private final AppDriver app = new AppDriver();
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Records every unread-count query posted on the event bus.
     */
    private final AppDriver.Heard<QueryUnReadData> unreadQueries = new AppDriver.Heard<>(QueryUnReadData.class, event -> event);
    /**
     * Only the status of each version check is kept.
     */
    private final AppDriver.Heard<VersionCheckStatus> versionChecks = new AppDriver.Heard<>(VersionCheckStatus.class, event -> event.status);

    @Before
    public void setUp() {
        AppDriver.firstRunDone();
        // Empty tips and no forced mobile, so no tip screens or binding page open unless a test
        // sets them.
        for (String key : new String[]{"app_launch_tip", "home_tip", "home_tip_url"}) app.api.store.config.put(key, "");
        app.api.store.config.put("force_mobile", "0");
    }

    @Test
    public void mainScreenOpensTheFlutterHomeOnItsRouteAndDetailPagesCloseOnPageBack() {
        Map<String, Object> me = Sessions.signedIn(app.api, "13800000201", "tester");
        app.launch();
        app.until(MainActivity.class, 5000);
        HomeFlutterActivity home = app.until(HomeFlutterActivity.class, 5000);
        String route = home.getIntent().getStringExtra("route");
        // The home route carries platform, session token and version.
        assertTrue(route, route.startsWith("home?platform=android&token=" + me.get("token") + "&version="));
        // Waits for the start-up unread query so page_back runs after the start-up work.
        waitFor(() -> !unreadQueries.seen.isEmpty());
        assertEquals("success:", call(home, "page_back", null));
        // On the home screen page_back is answered but does not close it.
        assertFalse(home.isFinishing());

        FlutterLauncher.goFlutterDetailPage(home, FlutterLauncher.ROUTE_ENQUIRY_DETAIL, "7");
        ReviewPublishFlutterActivity detail = app.until(ReviewPublishFlutterActivity.class, 5000);
        route = detail.getIntent().getStringExtra("route");
        // The detail route puts the id first, then platform and token.
        assertTrue(route, route.startsWith("enquiry_detail?id=7&platform=android&token=" + me.get("token") + "&"));
        assertEquals("success:", call(detail, "page_back", null));
        // A detail page closes on page_back.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void firstStartRunsTheLaunchChecksAndAsksForNotificationsOnce() {
        app.api.store.config.put("app_launch_tip", "closed for repairs");
        app.api.store.config.put("force_mobile", "1");
        // A tip ending in .PNG, even upper case, opens the image tip page; plain text shows a
        // dialog instead.
        app.api.store.config.put("home_tip", "http://127.0.0.1/tip.PNG");
        app.api.store.config.put("home_tip_url", "http://127.0.0.1/tip-page");
        Map<String, Object> me = Sessions.signedIn(app.api, "13800000202", "tester");
        me.put("tuijianrentip", "1");
        me.put("bindmobile", "");
        // No bound mobile and no linked accounts, so forced binding applies.
        me.put("oauths", new ArrayList<>()); // no mobile bound
        UserCache user = UserCache.getInstance().getCache();
        // Set in the saved session too, not only on the server's user.
        user.tuijianrentip = "1";
        UserCache.getInstance().saveCache(user);
        // Notifications off, so the launch asks for them.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        app.launch();
        app.until(MainActivity.class, 5000);
        Map<Class<?>, Intent> opened = drainStarted();
        assertEquals("closed for repairs", opened.get(TipNoCloseActivity.class).getStringExtra("TIPTXT"));
        assertTrue(opened.containsKey(BindMobileActivity.class));
        assertEquals("http://127.0.0.1/tip.PNG", opened.get(HomeImgTipActivity.class).getStringExtra("PICPATH"));
        assertEquals("http://127.0.0.1/tip-page", opened.get(HomeImgTipActivity.class).getStringExtra("PICURI"));
        assertTrue(opened.containsKey(EditRecommendActivity.class));
        // A version check with status 0 is posted at launch.
        assertTrue(versionChecks.seen.contains(0));
        NotifyDialog prompt = (NotifyDialog) ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tv_ok).performClick();
        // OK opens the system notification settings for the app.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(context).getNextStartedActivity().getAction());

        // a later start: the tip and the forced binding again, the first-start pages and the prompt not
        ShadowDialog.reset();
        // A second main screen in the same process counts as a later start.
        Robolectric.buildActivity(MainActivity.class).setup();
        opened = drainStarted();
        assertTrue(opened.keySet().toString(), opened.containsKey(TipNoCloseActivity.class) && opened.containsKey(BindMobileActivity.class));
        assertFalse(opened.containsKey(HomeImgTipActivity.class) || opened.containsKey(EditRecommendActivity.class));
        // The notification prompt is not shown again.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aTextHomeTipShowsInADialogAndBackTwiceLeavesForTheLauncher() {
        app.api.store.config.put("home_tip", "welcome back");
        Sessions.signedIn(app.api, "13800000203", "tester");
        app.launch();
        MainActivity main = app.until(MainActivity.class, 5000);
        drainStarted();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        main.onBackPressed();
        AppDriver.idle();
        // The first back only shows the exit toast and starts nothing.
        assertEquals(context.getString(R.string.Main_tip_exit), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(context).getNextStartedActivity());
        main.onBackPressed();
        Intent leave = shadowOf(context).getNextStartedActivity();
        // The second back sends the user to the home launcher without finishing the main screen.
        assertTrue(leave.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aLoginOnAnotherDeviceLogsOutToTheLoginScreenWithItsToast() {
        Map<String, Object> me = Sessions.signedIn(app.api, "13800000204", "tester");
        app.launch();
        app.until(MainActivity.class, 5000);
        HomeFlutterActivity home = app.until(HomeFlutterActivity.class, 5000);
        // A new token makes this session stale.
        app.api.store.issueToken(String.valueOf(me.get("id")));

        // The refresh reaches the server, which finds the token replaced.
        assertEquals("success:", call(home, "msg_refresh", null));
        LoginActivity login = app.until(LoginActivity.class, 5000);
        // The message is handed to the login screen as its "toast" extra and shown in a tip
        // dialog.
        assertEquals("您的账号在新的设备登录,如非本人登录请修改密码", login.getIntent().getStringExtra("toast"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipDialog);
        assertTrue(home.isFinishing());
        assertFalse(UserCache.getInstance().getCache().validUser());
    }

    @Test
    public void theHeartbeatTellsTheHomeWhenTheSocketHasBeenQuiet() {
        Sessions.signedIn(app.api, "13800000205", "tester");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Built from the intent the main screen started, so the home gets the main screen's route.
        ActivityController<HomeFlutterActivity> home = Robolectric.buildActivity(HomeFlutterActivity.class,
                shadowOf(context).getNextStartedActivity()).setup();
        List<Object> events = home.get().getFlutterEngine().getDartExecutor().listen(HOME, null);
        // A last ping 11 seconds back counts as quiet.
        App.getInstance().lastPingTime = System.currentTimeMillis() - 11000;

        main.pause().stop();
        home.pause().stop();
        Map<String, String> quiet = tip("1", context.getString(R.string.err_socket_connect_tip));
        waitFor(() -> events.contains(quiet));
        // A fresh ping clears the tip: show_tip "0" with empty content.
        App.getInstance().lastPingTime = System.currentTimeMillis();
        waitFor(() -> events.contains(tip("0", "")));
        home.start();
    }

    private static Map<String, String> tip(String show, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "msg_error_tip");
        map.put("show_tip", show);
        map.put("tip_content", content);
        return map;
    }

    /** The screens the app has started and nobody opened yet, by class. */
    private Map<Class<?>, Intent> drainStarted() {
        // Idles first so starts queued on the main looper are recorded.
        AppDriver.idle();
        Map<Class<?>, Intent> opened = new HashMap<>();
        for (Intent i; (i = shadowOf(context).getNextStartedActivity()) != null; ) {
            try {
                // Starts with no component, such as the settings intent, are skipped; a later
                // start of the same class replaces an earlier one.
                if (i.getComponent() != null) opened.put(Class.forName(i.getComponent().getClassName()), i);
            } catch (ClassNotFoundException e) {
                // A started class that cannot be loaded fails the test.
                throw new AssertionError(e);
            }
        }
        return opened;
    }

}
