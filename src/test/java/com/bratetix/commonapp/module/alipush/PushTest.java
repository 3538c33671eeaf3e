/*
 * Robolectric tests of the push integration: registration, alias binding, delivered notices and
 * taps on pushed messages. Before each test a new AppDriver resets the app's singletons, the saved
 * push click is cleared and the first-run caches are filled in. PushCloud simulates the push
 * service: its notices go to the bound account, and its taps start an activity from the
 * application context, which openStarted then builds. listenAtHome follows the app to
 * HomeFlutterActivity and returns the list of maps that Dart hears on the HOME channel. Assertions
 * compare those maps with ones built by extras, or count them by their "action" key.
 */
package com.bratetix.commonapp.module.alipush;

import static com.bratetix.commonapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.standin.PushCloud;
import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.Sessions;
import com.bratetix.commonapp.cache.SaveCache;
import com.bratetix.commonapp.module.home.HomeFlutterActivity;
import com.bratetix.commonapp.module.main.MainActivity;
import com.bratetix.commonapp.module.message.chat.ChatActivity;
import com.bratetix.commonapp.module.user.UserOutData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Aliyun push: registration and alias, notices to the Flutter home, taps on pushes and their replay. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The event channel on which the Flutter home is sent maps with an "action" key.
     */
    private static final String HOME = "com.flutter.jupeiren/home";

    private final Application context = RuntimeEnvironment.getApplication();
    private AppDriver app;

    @Before
    public void setUp() {
        // Built first so that its reset of the cached singletons happens before any cache below is
        // touched.
        app = new AppDriver();
        SaveCache.saveClickPushMsg(context, null); // methods of one class share the in-memory click
        AppDriver.firstRunDone();
    }

    @Test
    public void signedInStartBindsTheAliasUploadsTheDeviceIdAndLogoutUnbinds() {
        Map<String, Object> user = Sessions.signedIn(app.api, "13800001201", "pusher");
        String userid = String.valueOf(user.get("id"));
        app.launch();
        app.until(MainActivity.class, 5000);

        // Vendor channels registered during the signed-in start.
        assertTrue(PushCloud.vendorChannels().containsAll(java.util.Arrays.asList("MiPush", "HuaWei", "Vivo", "Oppo")));
        assertEquals(userid, PushCloud.boundAccount());
        String deviceId = PushCloud.service().getDeviceId();
        assertFalse(deviceId.isEmpty());
        // The upload goes over HTTP in the background, so the test polls the stored user record
        // until its device_token matches.
        waitFor(() -> deviceId.equals(user.get("device_token")));

        new UserOutData().loginOut();
        // Lets the main looper run the logout's queued work before the unbind is checked.
        AppDriver.idle();
        assertNull(PushCloud.boundAccount());
    }

    @Test
    public void notificationWithAFlutterPageReachesTheFlutterHome() {
        String userid = String.valueOf(Sessions.signedIn(app.api, "13800001202", "pusher").get("id"));
        List<Object> events = home();

        // Addressed to an account that is not bound, so it is not delivered.
        assertFalse(PushCloud.pushNotification("someone-else", "t", "s", extras("flutter_url", "enquiry_detail")));
        // Delivered but has no flutter_url; the count below checks that it adds no page upload.
        assertTrue(PushCloud.pushNotification(userid, "1v1", "call", extras("mode", "1v1")));
        assertTrue(PushCloud.pushNotification(userid, "new enquiry", "s", extras("flutter_url", "enquiry_detail", "flutter_id", "7")));
        waitFor(() -> events.contains(extras("action", "flutter_page_upload", "index", "1")));
        assertEquals(1, count(events, "flutter_page_upload"));
    }

    @Test
    public void tappedFlutterPushOpensTheMainScreenAndIsReplayedOnceToTheHome() {
        String userid = String.valueOf(Sessions.signedIn(app.api, "13800001203", "pusher").get("id"));
        // A tap on a push addressed to the signed-in user, carrying a Flutter page and id.
        PushCloud.openActivity(com.bratetix.jupeirenapp.MainActivity.class, "order", "paid",
                extras("flutter_url", "order_detail", "flutter_id", "9", "to_user", userid));
        // Setting current lets until() follow the activities this one starts after it finishes.
        app.current = openStarted();
        assertTrue(app.current.isFinishing());

        List<Object> events = listenAtHome();
        // The events are passed as the message so a failure shows what was heard.
        assertTrue(events.toString(), events.contains(extras("action", "native_push", "flutter_url", "order_detail", "flutter_id", "9")));
        // Replaying the click clears its to_user.
        assertNull(SaveCache.getClickPushMsg(context).get("to_user"));

        // the next home (a later start) finds nothing to replay
        HomeFlutterActivity next = Robolectric.buildActivity(HomeFlutterActivity.class, app.current.getIntent()).setup().get();
        // A later home built from the same intent hears no native_push, so the click is replayed
        // only once.
        assertEquals(0, count(next.getFlutterEngine().getDartExecutor().listen(HOME, null), "native_push"));
    }

    @Test
    public void tappedVendorChatNoticeGoesThroughTheLauncherAndOpensTheChat() {
        String userid = String.valueOf(Sessions.signedIn(app.api, "13800001204", "pusher").get("id"));
        // A popup tap for a chat; it is routed through the launcher before the chat opens.
        PushCloud.openPopup(com.bratetix.jupeirenapp.module.message.chat.ChatActivity.class, "Peer", "hello",
                extras("userid", "4321", "to_user", userid));
        app.current = openStarted();
        listenAtHome();
        ChatActivity chat = app.until(ChatActivity.class, 5000);
        // The id comes from the extras and the nickname from the notice title.
        assertEquals("4321", chat.getIntent().getStringExtra("USERID"));
        assertEquals("Peer", chat.getIntent().getStringExtra("NICKNAME"));
        assertNull(SaveCache.getClickPushMsg(context).get("to_user"));
    }

    @Test
    public void tappedChatPushForwardsItsExtrasToTheChatScreen() {
        // No one is signed in here; the forwarded intent is read from the queue without being
        // opened.
        PushCloud.openActivity(com.bratetix.jupeirenapp.module.message.chat.ChatActivity.class, "Peer", "hello",
                extras("userid", "4321"));
        assertTrue(openStarted().isFinishing());
        Intent forwarded = shadowOf(context).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("4321", PushCloud.toMap(forwarded.getStringExtra("extraMap")).get("userid"));
    }

    @Test
    public void clickSavedForAnotherUserIsNotReplayedAndStaysSaved() {
        Sessions.signedIn(app.api, "13800001205", "pusher");
        PushCloud.openPopup(com.bratetix.jupeirenapp.MainActivity.class, "t", "s",
                extras("flutter_url", "home", "flutter_id", "2", "to_user", "99999"));
        app.current = openStarted();
        assertTrue(app.current.isFinishing());

        List<Object> events = listenAtHome();
        assertEquals(0, count(events, "native_push"));
        assertEquals("99999", SaveCache.getClickPushMsg(context).get("to_user"));
    }

    @Test
    public void badOrIncompletePushExtrasSaveNoClick() {
        // A malformed extraMap; setup must finish without throwing.
        Intent bad = new Intent(context, com.bratetix.jupeirenapp.MainActivity.class).putExtra("extraMap", "{not json");
        Robolectric.buildActivity(com.bratetix.jupeirenapp.MainActivity.class, bad).setup();
        // No flutter_id: the popup stays open, starts nothing and saves no click.
        PushCloud.openPopup(com.bratetix.jupeirenapp.MainActivity.class, "t", "s", extras("flutter_url", "home", "to_user", "1"));
        Activity popup = openStarted();
        assertFalse(popup.isFinishing());
        assertNull(shadowOf(context).getNextStartedActivity());
        assertTrue(SaveCache.getClickPushMsg(context).isEmpty());
    }

    @Test
    public void notificationChannelsHaveTheIdsTheNoticesUse() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each channel must exist once the app has started under Robolectric.
        for (String id : new String[]{"jpr_v1", "jpr_xjd", "jpr_xdd"}) {
            assertNotNull(id, manager.getNotificationChannel(id));
        }
    }

    /** The signed-in start up to the Flutter home, with Dart listening on its event channel. */
    private List<Object> home() {
        app.launch();
        return listenAtHome();
    }

    /** Follows the app to the Flutter home, where Dart starts listening. */
    private List<Object> listenAtHome() {
        app.until(HomeFlutterActivity.class, 5000);
        return ((HomeFlutterActivity) app.current).getFlutterEngine().getDartExecutor().listen(HOME, null);
    }

    /** Opens the activity the push service started from the application. */
    private Activity openStarted() {
        // Takes the intent off the application's started queue, so a second call sees the next
        // one.
        Intent started = shadowOf(context).getNextStartedActivity();
        assertNotNull(started);
        try {
            // asSubclass throws ClassCastException if the class named in the intent is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, started).setup().get();
            AppDriver.idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException. Map equality
     * compares entries, so these maps match the ones Dart hears.
     */
    private static Map<String, String> extras(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    /**
     * Events that are not maps, or have another action, are skipped.
     */
    private static int count(List<Object> events, String action) {
        int n = 0;
        for (Object e : events) {
            if (e instanceof Map && action.equals(((Map<?, ?>) e).get("action"))) n++;
        }
        return n;
    }
}
