/*
 * Exercises the app's chat connection end to end. A signed-in user is launched, and `AppService`
 * is created from the intent the launcher started; the service then connects to `ChatServer`.
 * Frames are sent from that server or from a `Peer` client, and the results are checked in the
 * per-user Room database, `UserCache`, toasts, sounds and notifications. Database reads go through
 * `read`, which runs queries on one background thread and waits for them. The tests cover the
 * link's lifecycle, two-way chat, the other frame actions, and opening a version-16 database after
 * its schema update.
 */
package com.bratetix.commonapp.application;

import static com.bratetix.commonapp.AppDriver.firstRunDone;
import static com.bratetix.commonapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.Sessions;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.module.main.MainActivity;
import com.bratetix.commonapp.module.message.chat.event.SendFailEvent;
import com.bratetix.commonapp.module.user.UserOutData;
import com.bratetix.smack.XmppDatabaseHolder;
import com.bratetix.smack.db.XmppDataBase;
import com.bratetix.smack.db.table.ChatTable;
import com.bratetix.smack.db.table.Conversation;
import com.bratetix.smack.socket.ChatBody;
import com.bratetix.smack.socket.ChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.util.gzip.GzipUtil;
import standin.server.ApiServer;
import standin.server.ChatServer;

/** The chat connection: AppService's socket to the chat stand-in, and what it does with the frames that come in. */
@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {
    /**
     * A single thread, so every query from every test runs one at a time, in submission order. It
     * is static and never shut down, so it lasts for the whole test run.
     */
    private static final java.util.concurrent.ExecutorService DB = java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * A signed-in user started through the launcher, with AppService created as the host creates the service the
     * launcher asked for, and connected to the chat stand-in. Returns the user's id.
     */
    public static String connectedUser(AppDriver app, String mobile) {
        // The tests call `start()` again and again and query the result about the same users, so
        // they rely on it giving back the server that is already running.
        ChatServer chat = ChatServer.start();
        Application context = RuntimeEnvironment.getApplication();
        // Marks the first run as done, so the launch goes to the signed-in start rather than the
        // first-run screens.
        firstRunDone();
        String me = String.valueOf(Sessions.signedIn(app.api, mobile, "me").get("id"));
        app.launch();
        // Robolectric only records `startService` calls. The recorded intent is taken here so the
        // service can be built from exactly what the launcher asked for.
        Intent service = shadowOf(context).getNextStartedService();
        // The main screen must be reached before the service is created, matching the order on a
        // device.
        app.until(MainActivity.class, 5000);
        Robolectric.buildService(AppService.class, service).create();
        // Polls until the server lists the user as connected, so callers start with a live link.
        waitFor(() -> chat.isOnline(me));
        return me;
    }

    /** Room refuses the main thread (the test's): reads the database from another thread. */
    public static <T> T read(java.util.concurrent.Callable<T> query) {
        try {
            // `get()` blocks the test thread until the query finishes on the executor.
            return DB.submit(query).get();
        } catch (Exception e) {
            // Any failure, including an exception thrown by the query, fails the test as an
            // `AssertionError`.
            throw new AssertionError(e);
        }
    }

    /** Another user, played through the chat stand-in as that user's app would: presence, then gzip'd frames. */
    public static class Peer extends AppDriver.ChatClient {
        public final String id;
        private final String nickname;
        /**
         * Filled by `onMessage` as frames arrive, and polled by the test thread, so it needs a
         * list that is safe for concurrent reads and appends.
         */
        public final List<String> received = new CopyOnWriteArrayList<>();

        public Peer(ApiServer api, String mobile, String nickname) throws Exception {
            Map<String, Object> user = api.store.newUser(mobile, "secret1", nickname);
            id = String.valueOf(user.get("id"));
            this.nickname = nickname;
            // Connects before the presence frame, since `send` needs an open link.
            connectBlocking();
            // Values are concatenated unescaped, so an id, token or nickname holding a quote or
            // backslash would break the JSON. `no_offline_msg` "1" is sent in the presence frame.
            send(GzipUtil.compress("{\"action\":\"presence\",\"userid\":\"" + id + "\",\"token\":\""
                    + api.store.issueToken(id) + "\",\"no_offline_msg\":\"1\"}"));
            // The constructor returns only once the server lists the peer online, so a message
            // from `say` right after construction has a registered sender.
            waitFor(() -> ChatServer.start().isOnline(id));
        }

        public void say(String to, String text) {
            // The text also goes in unescaped, so callers pass plain words such as "first" or
            // "second".
            send(GzipUtil.compress("{\"action\":\"chat\",\"to\":\"" + to + "\",\"body\":{\"content\":\"" + text
                    + "\"},\"userinfo\":{\"userid\":\"" + id + "\",\"name\":\"" + nickname + "\"}}"));
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            try {
                // Each binary frame is gunzipped into a string and kept in arrival order for later
                // `contains` checks.
                received.add(GzipUtil.unCompress2String(bytes.array()));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void socketConnectsAfterLoginStaysInForegroundComesBackAfterADropAndClosesOnLogout() {
        AppDriver app = new AppDriver();
        String me = connectedUser(app, "13700000001");
        ChatServer chat = ChatServer.start();

        // `before` is read after this call, so the wait below succeeds only on a ping that arrives
        // later.
        App.getInstance().onEnterForeground(); // the user comes back to the app
        long before = App.getInstance().lastPingTime;
        waitFor(() -> App.getInstance().lastPingTime > before); // the server's ping came in
        assertTrue(chat.isOnline(me));

        chat.drop(me); // the link drops; then the network comes back too
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each registered network callback is told the network is available, as the system would
        // do when connectivity returns.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
        waitFor(() -> chat.isOnline(me));
        // Besides the reconnect, the callbacks leave the app's `netConnected` flag set.
        assertTrue(App.getInstance().netConnected);

        // Logging out must close the link, and it must stay closed.
        new UserOutData().loginOut();
        waitFor(() -> !chat.isOnline(me));
        // Waits one second past `RESTART_DELAY`, so any reconnect scheduled after the drop would
        // already have happened.
        AppDriver.sleep(AppWebSocketClient.RESTART_DELAY + 1000);
        assertEquals(false, chat.isOnline(me));

        int callbacks = shadowOf(network).getNetworkCallbacks().size();
        // A second service is created and destroyed. An unchanged callback count shows that
        // whatever `create` registers, `destroy` removes.
        Robolectric.buildService(AppService.class).create().destroy(); // a service that ends keeps no network callback
        assertEquals(callbacks, shadowOf(network).getNetworkCallbacks().size());
    }

    @Test
    public void aMessageGoesBothWaysIntoTheDatabaseAndTheListWithANoticeInTheBackground() throws Exception {
        AppDriver app = new AppDriver();
        String me = connectedUser(app, "13700000002");
        ChatServer chat = ChatServer.start();
        Peer peer = new Peer(app.api, "13700000003", "peer");
        // The chat database is kept per signed-in user id, so this handle is the one the service
        // writes to for `me`.
        XmppDataBase db = XmppDatabaseHolder.getInstance(RuntimeEnvironment.getApplication()).getDataBase(me);

        List<ShadowMediaPlayer> sounds = new CopyOnWriteArrayList<>();
        // Robolectric's media player needs media info for a source before it will play. The
        // provider answers for any source, and the create listener records each player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        peer.say(me, "first"); // no chat open: the conversation list is reloaded from the server
        waitFor(() -> read(() -> db.conversationDao().getByRemoteId(peer.id)) != null);
        assertEquals("first", read(() -> db.conversationDao().getByRemoteId(peer.id)).text);
        // The first incoming message starts the conversation with one unread message and its text
        // as the preview.
        assertEquals(1, read(() -> db.conversationDao().getByRemoteId(peer.id)).unreadcount);
        assertEquals(R.raw.msg, sounds.get(0).getSourceResId()); // the message sound

        App.getInstance().netHost = peer.id; // the chat with the peer is open, as ChatFragment marks it
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, null);
        // A cached importance makes the app's only process look like it is in the background,
        // which is what the notification checks below depend on.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED; // the user left the app
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        chat.send(me, "not a frame"); // dropped; the link stays
        peer.say(me, "second");
        // Exactly one stored message also shows that the malformed frame above produced no row.
        waitFor(() -> read(() -> db.chatDao().getLatestPage(peer.id, Long.MAX_VALUE)).size() == 1);
        ChatTable in = read(() -> db.chatDao().getLatestPage(peer.id, Long.MAX_VALUE)).get(0);
        assertEquals("second", in.text);
        // `issend` false marks the row as received, not sent.
        assertEquals(false, in.issend);
        Conversation conversation = read(() -> db.conversationDao().getByRemoteId(peer.id));
        // It counts 2 even though `netHost` marks this chat as open, because the app is in the
        // background.
        assertEquals(2, conversation.unreadcount);
        // The message row points at the same conversation row that the first message created.
        assertEquals(conversation.id, in.conversation_id);
        waitFor(() -> read(() -> db.sessionInfoDao().get()) != null); // written just after the message
        // The session record's `lastTime` equals the newest message's time.
        assertEquals(in.time, (long) read(() -> db.sessionInfoDao().get().lastTime)); // sent as lastOnlineTime next time
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("jpr_v1", notice.getChannelId());
        assertEquals("second", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notice's content intent carries the sender's id under "USERID".
        assertEquals(peer.id, shadowOf(notice.contentIntent).getSavedIntent().getStringExtra("USERID")); // a tap opens the chat

        // Only the recipient and content are set. The test checks that the frame the peer receives
        // also carries `me`, and that the message is stored as sent.
        ChatMessage answer = new ChatMessage(); // the answer as ChatSender puts it on the socket
        answer.setToUserId(peer.id);
        answer.body = new ChatBody();
        answer.body.content = "third";
        XmppDatabaseHolder.getInstance(RuntimeEnvironment.getApplication()).sendMessage(answer.toString());
        // Matches on both the text and the sender's id, since `received` may also hold other
        // frames, such as the earlier "second".
        waitFor(() -> peer.received.stream().anyMatch(frame -> frame.contains("third") && frame.contains(me)));
        waitFor(() -> read(() -> db.chatDao().getLatestPage(peer.id, Long.MAX_VALUE)).size() == 2);
        assertTrue(read(() -> db.chatDao().getLatestPage(peer.id, Long.MAX_VALUE)).stream().anyMatch(row -> row.issend && "third".equals(row.text)));
        // An outgoing message leaves the unread count where it was.
        assertEquals(2, read(() -> db.conversationDao().getByRemoteId(peer.id)).unreadcount);
    }

    @Test
    public void theOtherActionsSetTheBalanceRemindRefuseAndUpdateStoredMessages() throws Exception {
        AppDriver app = new AppDriver();
        String me = connectedUser(app, "13700000004");
        ChatServer chat = ChatServer.start();
        Peer peer = new Peer(app.api, "13700000005", "peer");
        // The chat with the peer is marked open.
        App.getInstance().netHost = peer.id;
        XmppDataBase db = XmppDatabaseHolder.getInstance(RuntimeEnvironment.getApplication()).getDataBase(me);
        // Collects the `tip` of each `SendFailEvent` posted while the test runs.
        AppDriver.Heard<SendFailEvent> sendFails = new AppDriver.Heard<>(SendFailEvent.class, event -> event.tip);

        chat.send(me, "{\"action\":\"reflush_balance\",\"userid\":\"" + me + "\",\"balance\":\"88\"}");
        waitFor(() -> "88".equals(UserCache.getInstance().getCache().balance));
        // A balance frame for another user id must leave this user's cached balance alone; this is
        // checked at 388.
        chat.send(me, "{\"action\":\"reflush_balance\",\"userid\":\"" + peer.id + "\",\"balance\":\"1\"}"); // not mine
        chat.send(me, "{\"action\":\"groupchat\",\"from\":\"" + peer.id + "\",\"to\":\"G1\",\"body\":{\"content\":\"room\"}}");
        chat.send(me, "{\"action\":\"remind\",\"msg\":\"new order\"}");
        // The remind toast is the last of four frames. Because frames are handled in order, seeing
        // it means the three before it were handled too.
        waitFor(() -> "new order".equals(ShadowToast.getTextOfLatestToast())); // frames are handled in order
        // Advancing the main looper five seconds lets the toast run out, so the chat toast thread
        // can end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)); // the toast's time is over
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread instanceof ChatToastThread));
        assertEquals("88", UserCache.getInstance().getCache().balance);
        // The room chat frame and both balance frames are handled, yet no chat row exists.
        assertTrue(read(() -> db.chatDao().getAll()).isEmpty()); // room chat leaves no record
        // Sent from this user to an id the server does not know; the server's refusal comes back
        // as a `SendFailEvent` tip.
        XmppDatabaseHolder.getInstance(RuntimeEnvironment.getApplication()).sendMessage("{\"action\":\"chat\",\"to\":\"nobody\"}");
        waitFor(() -> sendFails.seen.contains("user nobody does not exist"));

        // The same invitation is sent twice with a different `valied` value. It is passed to
        // `send` as a `String`, not gzip'd like `say` frames.
        String invite = "{\"action\":\"chat\",\"to\":\"" + me + "\",\"inviteinfo\":{\"ticketid\":\"t1\",\"invite_type\":\"0\",\"valied\":\"%s\"}}";
        peer.send(String.format(invite, "1"));
        waitFor(() -> read(() -> db.chatDao().getByTicketId("t1")) != null);
        peer.send(String.format(invite, "0")); // the invitation ran out
        // The second frame updates the row found by ticket id instead of adding one, and the row
        // is stored with type 6.
        waitFor(() -> "0".equals(read(() -> db.chatDao().getByTicketId("t1")).valied));
        assertEquals(6, read(() -> db.chatDao().getByTicketId("t1")).type);

        String hongbao = "{\"action\":\"hongbao\",\"from\":\"" + peer.id + "\",\"to\":\"" + me
                + "\",\"hongbaoinfo\":{\"sid\":\"h1\",\"balance\":\"5\",\"status\":%d}}";
        chat.send(me, String.format(hongbao, 0));
        waitFor(() -> read(() -> db.chatDao().getByHongbaoId("h1")) != null);
        // A second red-packet frame with the same `sid` and status 1 updates the stored row's
        // `hongbao_status`.
        chat.send(me, String.format(hongbao, 1)); // the red packet was taken
        waitFor(() -> read(() -> db.chatDao().getByHongbaoId("h1")).hongbao_status == 1);

        long row = read(() -> db.chatDao().getByTicketId("t1")).id;
        // `picscreenshotid` holds the local row id of the stored invitation. The notice flags that
        // row as screenshotted and adds the hint text to it.
        peer.send("{\"action\":\"chat\",\"to\":\"" + me + "\",\"informinfo\":{\"informtype\":\"0\",\"picscreenshotid\":\"" + row + "\"}}");
        waitFor(() -> read(() -> db.chatDao().getById(row)).isScreenshoted);
        assertTrue(read(() -> db.chatDao().getById(row)).text.contains(RuntimeEnvironment.getApplication().getString(R.string.screen_shot_hint_3)));
    }

    @Test
    public void aChatDatabaseOfVersion16OpensAfterTheUpdateWithItsMessages() {
        new AppDriver();
        XmppDatabaseHolder holder = XmppDatabaseHolder.getInstance(RuntimeEnvironment.getApplication());
        // The first open, one conversation and one message are all done on the database thread,
        // which returns the file path for the raw edits below.
        String file = read(() -> {
            XmppDataBase db = holder.getDataBase("16");
            Conversation conversation = new Conversation();
            conversation.id = db.conversationDao().insert(conversation);
            ChatTable row = new ChatTable();
            row.conversation_id = conversation.id;
            row.text = "old";
            db.chatDao().insert(row);
            return db.getOpenHelper().getWritableDatabase().getPath();
        });
        // Opening another user's database closes the first file, so raw SQLite can open it without
        // a second live connection.
        read(() -> holder.getDataBase("another user")); // closes the first file
        android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openDatabase(file, null, 0);
        // The two columns are dropped and the schema version is set back to 16. The next open then
        // has to bring this file up to the current schema.
        old.execSQL("ALTER TABLE table_chat DROP COLUMN flutter_url"); // as version 16 had it
        old.execSQL("ALTER TABLE table_chat DROP COLUMN msg_id");
        old.setVersion(16);
        old.close();
        // The pre-update message survives reopening the file.
        assertEquals("old", read(() -> holder.getDataBase("16").chatDao().getAll()).get(0).text);
        ChatTable fromServer = read(() -> holder.getDataBase("16").chatDao().getAll()).get(0);
        // Clearing the id keeps the insert from reusing the existing row's key. `remoteid` and
        // `msg_id` fill the columns the lookup needs.
        fromServer.id = 0;
        fromServer.remoteid = "7";
        fromServer.msg_id = "12";
        read(() -> holder.getDataBase("16").chatDao().insert(fromServer));
        // The lookup by remote id and `msg_id` works on the updated file, so the dropped `msg_id`
        // column is back.
        assertEquals("12", read(() -> holder.getDataBase("16").chatDao().getByRemoteAndMsgId("7", "12")).msg_id);
    }
}
