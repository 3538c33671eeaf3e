package com.bratetix.commonapp.module.message;

import static com.bratetix.commonapp.application.AppServiceTest.connectedUser;
import static com.bratetix.commonapp.application.AppServiceTest.read;
import static com.bratetix.commonapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;

import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.application.AppServiceTest.Peer;
import com.bratetix.commonapp.module.home.HomeFlutterActivity;
import com.bratetix.smack.XmppDatabaseHolder;
import com.bratetix.smack.db.table.ConversationDao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

/** The conversation list of the Flutter home: loaded from the server, pinned, unpinned, deleted; unread totals. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    /**
     * isTop carries the state before the call: "0" when pinning, "1" when unpinning.
     */
    private static HashMap<String, Object> detail(String userid, String isTop) {
        HashMap<String, Object> detail = new HashMap<>();
        detail.put("userid", userid);
        detail.put("isTop", isTop);
        HashMap<String, Object> args = new HashMap<>();
        args.put("detail", detail);
        return args;
    }

    /**
     * An error reply or an unknown method fails the test; a success result is ignored.
     */
    private static void call(DartExecutor dart, String method, Object args) {
        dart.invokeMethod("com.flutter.jupeiren", method, args, new MethodChannel.Result() {
            public void success(Object result) {
            }

            public void error(String code, String message, Object details) {
                throw new AssertionError(method + ": " + message);
            }

            public void notImplemented() {
                throw new AssertionError(method);
            }
        });
    }

    /** Waits for an event on the home's stream, as the Dart side receives it. */
    private static void waitForEvent(List<Object> events, String action, String key, String value) {
        // A null key matches any event of the action. Values are compared with equals, so counts
        // must be given as the strings Dart receives, such as "3".
        waitFor(() -> events.stream().anyMatch(e -> action.equals(((Map<?, ?>) e).get("action"))
                && (key == null || value.equals(((Map<?, ?>) e).get(key)))));
    }

    /** What Dart was last shown for the peer in a "message" event: nickname, content, unread, isTop. */
    private static List<Object> shown(List<Object> events, String userid) {
        // The last message event naming the peer wins, so a reload overrides earlier rows. The
        // result is null when no kept event names the peer.
        List<Object> row = null;
        for (Object e : events) {
            if (!"message".equals(((Map<?, ?>) e).get("action"))) continue;
            for (Object r : (List<?>) ((Map<?, ?>) e).get("data")) {
                Map<?, ?> m = (Map<?, ?>) r;
                if (userid.equals(m.get("userid"))) row = Arrays.asList(m.get("nickname"), m.get("content"), m.get("unread"), m.get("isTop"));
            }
        }
        return row;
    }

    /**
     * Waits until the app's HTTP client has no call, twice around a turn of the main looper: every answer, and every
     * request the answers' events start on the main thread, has been handled.
     */
    private static void settle() {
        // A single empty check can pass between an answer and the request that answer starts on
        // the main looper. So the count is read again after idling, and both reads must be zero.
        waitFor(() -> {
            if (AppDriver.httpCalls() > 0) return false;
            AppDriver.idle();
            return AppDriver.httpCalls() == 0;
        });
    }

    @Test
    public void theHomeListLoadsPinsUnpinsAndDeletesConversations() throws Exception {
        AppDriver app = new AppDriver();
        String me = connectedUser(app, "13600000001");
        Peer ann = new Peer(app.api, "13600000002", "ann");
        Peer bob = new Peer(app.api, "13600000003", "bob");
        ann.say(me, "hi from ann");
        bob.say(me, "hi from bob");
        bob.say(me, "again");
        HomeFlutterActivity home = (HomeFlutterActivity) app.next(5000);
        DartExecutor dart = home.getFlutterEngine().getDartExecutor();
        List<Object> events = dart.listen("com.flutter.jupeiren/home", null);
        ConversationDao conversations = XmppDatabaseHolder.getInstance(RuntimeEnvironment.getApplication()).getDataBase(me).conversationDao();

        call(dart, "msg_refresh", null);
        // 3 is ann's one unread plus bob's two.
        waitForEvent(events, "chatMessage", "unread_num", "3");
        // Dart gets the stored rows, one per peer who wrote
        waitFor(() -> Arrays.asList("bob", "again", "2", "0").equals(shown(events, bob.id))
                && Arrays.asList("ann", "hi from ann", "1", "0").equals(shown(events, ann.id)));
        settle();
        assertEquals("again", read(() -> conversations.getByRemoteId(bob.id)).text);
        assertEquals(2, read(() -> conversations.getByRemoteId(bob.id)).unreadcount);
        assertEquals("ann", read(() -> conversations.getByRemoteId(ann.id)).remotename);

        // the pin: topUser, then the profile saved with it, then the list again
        call(dart, "msg_top", detail(ann.id, "0"));
        waitFor(() -> ann.id.equals(app.api.store.users.get(me).get("chat_top")));
        settle();
        waitFor(() -> read(() -> conversations.getByRemoteId(ann.id)).is_top && "1".equals(shown(events, ann.id).get(3)));

        call(dart, "msg_removeTop", detail(ann.id, "1"));
        waitFor(() -> "".equals(app.api.store.users.get(me).get("chat_top")));
        settle();
        waitFor(() -> !read(() -> conversations.getByRemoteId(ann.id)).is_top && "0".equals(shown(events, ann.id).get(3)));

        // shown() scans every kept event, so bob's earlier rows would still be found at the end.
        // Clearing leaves only what arrives after the delete.
        events.clear();
        call(dart, "msg_remove", detail(bob.id, "0"));
        waitFor(() -> app.api.store.chatDeleted.containsKey(me + ":" + bob.id));
        // 1 is ann's single unread, all that is left once bob's conversation is gone.
        waitForEvent(events, "chatMessage", "unread_num", "1"); // reloaded: the server has bob's history no more
        settle();
        waitFor(() -> read(() -> conversations.getByRemoteId(bob.id)) == null && shown(events, bob.id) == null);
        // Rows without a remoteid are not counted; of the peer rows, only ann's remains.
        assertEquals(1, read(() -> conversations.getAll()).stream().filter(c -> c.remoteid != null).count());
    }

    /** The totals the service answers with (the list's own totals carry the list's tag). */
    public static class Totals {
        /**
         * Written from the EventBus posting thread while the test's wait loop reads it.
         */
        public final List<Integer> seen = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onTotal(TotalUnReadData total) {
            // Totals with a nonzero hashCode are the list's own and are skipped.
            if (total.hashCode == 0) seen.add(total.unread);
        }
    }

    @Test
    public void theUnreadTotalIsTheNewestNoticeUnreadPlusTheUnreadMessages() throws Exception {
        AppDriver app = new AppDriver();
        HashMap<String, Object> notice = new HashMap<>();
        notice.put("id", "n1");
        notice.put("title", "maintenance tonight");
        notice.put("strdate", "2026-01-02 03:04:05");
        // Put at index 0 so it is the newest notice.
        app.api.store.notices.add(0, notice);
        String me = connectedUser(app, "13600000004");
        Peer ann = new Peer(app.api, "13600000005", "ann");
        ConversationDao conversations = XmppDatabaseHolder.getInstance(RuntimeEnvironment.getApplication()).getDataBase(me).conversationDao();
        ann.say(me, "one");
        ann.say(me, "two");
        // The total is asked for only once both messages are counted, or it could come back short.
        waitFor(() -> read(() -> conversations.getByRemoteId(ann.id)) != null && read(() -> conversations.getByRemoteId(ann.id)).unreadcount == 2);
        Totals totals = new Totals();
        EventBus.getDefault().register(totals);

        MessageManager.requestUnReadCount(); // as the main screen asks
        // 3 is the newest notice's unread, counted as 1, plus ann's two messages.
        waitFor(() -> totals.seen.contains(3));

        HomeFlutterActivity home = (HomeFlutterActivity) app.next(5000);
        // Opening the notices clears their share, so the next total is ann's 2 alone.
        call(home.getFlutterEngine().getDartExecutor(), "msg_detail", detail("0", "0")); // the notices are opened
        // Cleared so the 2 awaited next can only come from the request that follows.
        totals.seen.clear();
        MessageManager.requestUnReadCount();
        waitFor(() -> totals.seen.contains(2));
    }
}
