/*
 * Drives the chat screen end to end under Robolectric against the app driver's API server and chat
 * server. Each test first calls home(), which brings a Peer online over a gzip-compressed JSON
 * socket, lets it send any missed texts, launches the app to the home screen and connects the
 * user's chat socket. Tests then open the chat screen through a Dart method call, act on its
 * views, and check two things: the rows in the fragment's chatManager and the frames the Peer
 * received. await() paces everything by idling the main looper until a condition holds, so
 * assertions run only after socket, upload and download work has landed. The fields app, me, myId
 * and peer are set by home() and must be set before any helper reads them.
 */
package com.bratetix.commonapp.module.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.Sessions;
import com.bratetix.commonapp.application.AppService;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.home.HomeFlutterActivity;
import com.bratetix.commonapp.module.message.LoginHelper;
import com.bratetix.commonapp.module.message.chat.emoji.PlistQqEmojiInfo;
import com.bratetix.commonapp.module.shop.fragment.emoticon.EmoticonListEvent;
import com.bratetix.commonapp.module.shop.fragment.emoticon.EmoticonShopHelper;
import com.bratetix.commonapp.widget.activity.largepic.LargePicActivity;
import com.bratetix.commonapp.widget.activity.multipick.MultiImagePickActivity;
import com.bratetix.commonapp.widget.view.chat.DragFloatImageView;
import com.bratetix.commonbase.activity.base.BaseActivity;
import com.bratetix.commonbase.config.StoragePaths;
import com.bratetix.smack.XmppDatabaseHolder;
import com.bratetix.smack.db.table.ChatTable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import standin.server.ApiServer;
import standin.server.ChatServer;

/** The chat screen against the API and chat stand-ins; the other user is a socket client of the chat stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    /**
     * The driver for the running test; helpers look views up in app.current, so a test reassigns
     * it when another screen comes to the front and it still wants the chat screen.
     */
    AppDriver app;
    /**
     * The signed-in user's record in the API server's store; tests change it (owned emoticons,
     * balance) to change what the server answers.
     */
    Map<String, Object> me;
    String myId;
    Peer peer;

    /** The other user, online on the chat stand-in as its own app would be. */
    static class Peer extends AppDriver.ChatClient {
        /**
         * Kept as a string so it compares directly with the "from" and "userid" fields of frames.
         */
        final String id;
        /**
         * Synchronized because onMessage adds from the socket thread while tests read on the main
         * thread; readers lock it or copy it before iterating.
         */
        final List<JsonObject> got = Collections.synchronizedList(new ArrayList<>());

        /**
         * Connects blocking, announces presence with a token issued by the store, then waits until
         * the chat server reports the id online, so any frame sent after construction is routed.
         */
        Peer(ApiServer api, Map<String, Object> user) throws Exception {
            id = String.valueOf(user.get("id"));
            connectBlocking();
            send(gzip("{\"action\":\"presence\",\"userid\":\"" + id + "\",\"token\":\"" + api.store.issueToken(id) + "\"}"));
            await(() -> ChatServer.start().isOnline(id));
        }

        /** A chat frame to the user with these JSON members, as another app or the platform writes it. */
        void frame(String to, String members) {
            // Adds a default userinfo naming the sender "peer", which the chat screen shows as its
            // title; callers passing their own userinfo (the timestamped missed texts) skip it to
            // avoid a second userinfo member. For example, frame(myId, "\"body\":{...}") sends
            // {"action":"chat","to":myId,"userinfo":{"userid":id,"name":"peer"},"body":{...}}.
            String sender = members.contains("\"userinfo\"") ? "" : "\"userinfo\":{\"userid\":\"" + id + "\",\"name\":\"peer\"},";
            // The members are spliced in raw, so they must be valid JSON member text with no
            // leading or trailing comma.
            send(gzip("{\"action\":\"chat\",\"to\":\"" + to + "\"," + sender + members + "}"));
        }

        /** The last frame of the action that came from the user (not this peer's own echoes). */
        JsonObject last(String action) {
            // Scans newest to oldest under the list's lock; frames whose "from" is the peer's own
            // id are skipped. Returns null when nothing matches, which tests use to assert that
            // nothing was sent.
            synchronized (got) {
                for (int i = got.size() - 1; i >= 0; i--) {
                    JsonObject f = got.get(i);
                    if (action.equals(f.get("action").getAsString()) && !id.equals(f.get("from").getAsString())) return f;
                }
            }
            return null;
        }

        String lastText() {
            // Fails if no chat frame has arrived, so callers await last("chat") first.
            return last("chat").getAsJsonObject("body").get("content").getAsString();
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            // Each binary message is one gzip-compressed JSON object; only the buffer's remaining
            // region is decompressed.
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes.array(), bytes.position(), bytes.remaining()))) {
                got.add(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (Exception e) {
                // onMessage cannot throw checked exceptions, so a bad frame is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }

        static byte[] gzip(String text) {
            // The trailer is written when try-with-resources closes the gzip stream, which is why
            // the bytes are taken only after the block ends.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                gz.write(text.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        }
    }

    /** The phone's picture store holding a screenshot just taken. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "date_added"});
            // date_added is in seconds, so the millisecond clock is divided by 1000.
            cursor.addRow(new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis() / 1000});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void await(BooleanSupplier condition) {
        // Each pass advances the main looper by 30 ms of fake time and sleeps 30 ms of real time
        // so socket and worker threads can progress. After 10000 ms of real time it throws
        // AssertionError. Once the condition holds, AppDriver.idle() drains what is left.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); AppDriver.sleep(30)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        AppDriver.idle();
    }

    /** A signed-in user on the home screen with the chat socket up, and a peer online who sent it the missed texts first. */
    HomeFlutterActivity home(String mobile, String... missed) throws Exception {
        // Order matters: the servers and the first-run flag come before the peer and the session,
        // and missed texts are stored before the app launches, so the app finds them as history.
        app = new AppDriver();
        ChatServer.start();
        AppDriver.firstRunDone();
        // Keeps the first ten characters of the mobile number and appends 9. Every test number
        // here ends in 1, so the peer always gets a number different from the user's.
        peer = new Peer(app.api, app.api.store.newUser(mobile.substring(0, 10) + "9", "x", "peer"));
        me = Sessions.signedIn(app.api, mobile, "me");
        myId = String.valueOf(me.get("id"));
        for (int i = 0; i < missed.length; i++) {
            // Text i gets time 1700000000000 + i × 60000. With 17 texts, "old 1" is the oldest and
            // "old 17" is 16 minutes later.
            peer.frame(myId, "\"body\":{\"content\":\"" + missed[i] + "\"},\"userinfo\":{\"userid\":\"" + peer.id + "\",\"time\":\"" + (1700000000000L + i * 60000) + "\"}");
        }
        // Waits until the store holds exactly missed.length chats addressed to the user; with no
        // missed texts it passes at once. The copy avoids iterating while the socket thread
        // appends.
        await(() -> new ArrayList<>(app.api.store.chats).stream().filter(f -> myId.equals(f.get("to").getAsString())).count() == missed.length);
        app.launch();
        HomeFlutterActivity home = app.until(HomeFlutterActivity.class, 8000);
        // The app service is created before the socket connects with the cached user; the wait for
        // online status makes later frames reach the app.
        Robolectric.buildService(AppService.class).create();
        LoginHelper.connectSocket(UserCache.getInstance().getCache());
        await(() -> ChatServer.start().isOnline(myId));
        return home;
    }

    /** The home page's Dart side calls the method, then the chat screen the app starts opens. */
    void open(HomeFlutterActivity home, String method, Object args) {
        // Waits up to 5000 ms for ChatActivity to become app.current.
        call(home, method, args);
        app.until(ChatActivity.class, 5000);
    }

    void call(HomeFlutterActivity home, String method, Object args) {
        AppDriver.dart(home, method, args);
    }

    /**
     * Arguments alternate key, value.
     */
    static HashMap<String, Object> m(Object... kv) {
        return AppDriver.map(kv);
    }

    ChatFragment chat() {
        // Assumes app.current is the chat screen and that its fragment is the first one held.
        return (ChatFragment) ((ChatActivity) app.current).getSupportFragmentManager().getFragments().get(0);
    }

    List<ChatTable> list() {
        // A copy, so a test iterating it does not race updates to the live list.
        return new ArrayList<>(chat().chatManager.chatTables);
    }

    /** The texts of the rows the chat list holds, oldest first. */
    List<String> rows() {
        List<String> texts = new ArrayList<>();
        for (ChatTable row : list()) texts.add(row.text);
        return texts;
    }

    /** The position of the first row of the message type. */
    int typeAt(int type) {
        // Has no bound: when no row has the type, list().get throws IndexOutOfBoundsException.
        for (int i = 0; ; i++) if (list().get(i).type == type) return i;
    }

    /** The view of the chat list's row at the position, scrolled into sight. */
    View row(int position) {
        // Layout happens on the looper, so after scrolling it waits until the position has a bound
        // view holder.
        RecyclerView list = app.current.findViewById(R.id.rv_list);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    void type(String text) {
        ((EditText) app.current.findViewById(R.id.et_input)).setText(text);
    }

    static byte[] fetch(String url) throws Exception {
        // Reads the whole body, so uploaded bytes can be compared with what was written.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    static void touch(View view, int action, float y) {
        // Down time and event time are the same; x is fixed at 10 and no meta keys are set.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
    }

    @Test
    public void openFromConversationListShowsHistoryOlderPagesOnPullAndNewMessages() throws Exception {
        // 17 missed texts, more than the first page of 15, so two are left for the pull.
        String[] missed = new String[17];
        for (int i = 0; i < 17; i++) missed[i] = "old " + (i + 1);
        HomeFlutterActivity home = home("13900000011", missed);
        open(home, "msg_detail", m("detail", m("userid", peer.id)));
        // The first page holds the newest 15 ("old 3" to "old 17"). The title comes from the
        // peer's name, and opening the chat sends the peer a msg_read frame.
        await(() -> rows().size() == 15 && rows().get(14).equals("old 17"));
        assertEquals("peer", ((TextView) app.current.findViewById(R.id.tv_title)).getText().toString());
        await(() -> peer.last("msg_read") != null);

        // pulled down at the top of the list: the page before the oldest row shown
        row(0);
        View pull = app.current.findViewById(R.id.pullView);
        // Drags from y=20 through y=60 to y=460 and releases there, a pull of 440 px.
        touch(pull, MotionEvent.ACTION_DOWN, 20);
        touch(pull, MotionEvent.ACTION_MOVE, 60);
        touch(pull, MotionEvent.ACTION_MOVE, 460);
        touch(pull, MotionEvent.ACTION_UP, 460);
        // 15 shown plus the 2 older rows gives 17, with "old 1" first.
        await(() -> rows().size() == 17);
        assertEquals("old 1", rows().get(0));

        peer.frame(myId, "\"body\":{\"content\":\"live\"}");
        // A live message is appended after the history, at index 17.
        await(() -> rows().size() == 18);
        assertEquals("live", rows().get(17));

        // 返回: the chat screen is destroyed (its fragment removed after it stopped) and home is back on top
        Activity chatScreen = app.current;
        // The back button must destroy the chat screen, not just stop it.
        app.click(R.id.iv_back);
        assertTrue(chatScreen.isDestroyed());
        assertTrue(app.current instanceof HomeFlutterActivity);
    }

    @Test
    public void sendTextWithQqEmojiAndAPurchasedEmoticonThroughTheSocket() throws Exception {
        HomeFlutterActivity home = home("13900000021");
        // Store emoticon set e1 with one file; putting its id in the user's emoticons makes it
        // owned, so panel page 1 shows it.
        app.api.store.emoticons.put("e1", m("icon", "emo/icon.png", "dir", "emo/", "files", List.of("hi.gif"), "price", "5"));
        me.put("emoticons", new ArrayList<>(List.of("e1")));
        open(home, "chat_byUserid", m("userid", peer.id));

        // The short real-time sleep gives a refused send time to show up if it had gone out.
        app.click(R.id.tv_send); // nothing typed: refused
        AppDriver.sleep(300);
        assertEquals(null, peer.last("chat"));

        EditText input = app.current.findViewById(R.id.et_input);
        type("hi ");
        // Caret at index 3, after "hi ", so the emoji is inserted there.
        input.setSelection(3);
        app.click(R.id.iv_emoji);
        panelCell(0).performClick();
        // The expected text uses the first entry of the emoji list, which is what page 0's first
        // cell inserts.
        String text = "hi " + new PlistQqEmojiInfo().getEmojiPlist(app.current).get(0).emojiV;
        assertEquals(text, input.getText().toString());
        app.click(R.id.tv_send);
        await(() -> peer.last("chat") != null);
        assertEquals(text, peer.lastText());
        await(() -> rows().contains(text));
        // A successful send clears the input.
        assertEquals("", input.getText().toString());

        // The emoticon goes out as a file frame whose filename is the image URL of the set's dir
        // plus the file; its row type is 15.
        panelCell(1).performClick();
        await(() -> peer.last("chat").has("fileinfo"));
        assertEquals(ApiUrl.getImageUrl("emo/hi.gif"), peer.last("chat").getAsJsonObject("fileinfo").get("filename").getAsString());
        await(() -> rows().size() == 2);
        assertEquals(15, list().get(1).type);

        // a text sent while a picture uploads: each message keeps its own content
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        // A 1 MiB picture makes the upload take a while, so "bye" is sent while it is in flight.
        Files.write(pic.toPath(), new byte[1 << 20]);
        app.click(R.id.iv_more);
        app.current.findViewById(R.id.iv_choose).performClick();
        // Stands in for the picker's result: the chosen paths come back under the "PICS" key.
        shadowOf(app.current).receiveResult(new Intent(app.current, MultiImagePickActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("PICS", new ArrayList<>(List.of(pic.getPath()))));
        type("bye");
        app.click(R.id.tv_send);
        // Four rows: the text, the emoticon, the picture and "bye".
        await(() -> rows().size() == 4);
        Map<String, String> said = new HashMap<>(); // the content of the last frame of each kind, text or file type
        // Later frames overwrite earlier ones, so each key ends with the last frame of that kind.
        // The picture frame is keyed "1" and carries the app's picture label; the last text must
        // be "bye", not the emoji text.
        for (JsonObject f : new ArrayList<>(peer.got)) {
            if (f.has("body")) said.put(f.has("fileinfo") ? f.getAsJsonObject("fileinfo").get("type").getAsString() : "text", f.getAsJsonObject("body").get("content").getAsString());
        }
        assertEquals(app.current.getString(R.string.module_smack_pic), said.get("1"));
        assertEquals("bye", said.get("text"));
    }

    /** The first cell of the emoticon panel's page (0: QQ emoji, 1: the first emoticon set). */
    View panelCell(int page) {
        // The panel's pages are child fragments created asynchronously, so it waits until page
        // `page` exists and its list has a laid-out child.
        await(() -> chat().getChildFragmentManager().getFragments().size() > page);
        ViewGroup list = chat().getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.rv_list);
        await(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void sendVoiceAndPictureUploadedToTheServerPlayReceivedVoiceAndOpenPicture() throws Exception {
        HomeFlutterActivity home = home("13900000031");
        // Granted up front so holding the voice button starts recording instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        open(home, "chat_byUserid", m("userid", peer.id));

        // a voice note, as if the server's config named no OSS domain (through v5/upload/file): the test is the
        // microphone, writing the file while the button is held
        chat().chatManager.ossCache = new com.bratetix.commonbase.cache.OssCache();
        app.click(R.id.iv_voice);
        View talk = app.current.findViewById(R.id.tv_voice);
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        // While the button is held, the recorder has a file in the voice directory; overwriting
        // the first one with three known bytes lets the fetched upload be compared.
        Files.write(new File(StoragePaths.VOICE_DIR).listFiles()[0].toPath(), new byte[]{5, 6, 7});
        AppDriver.sleep(700);
        touch(talk, MotionEvent.ACTION_UP, 10);
        await(() -> peer.last("chat") != null);
        String voice = peer.last("chat").getAsJsonObject("fileinfo").get("filename").getAsString();
        assertTrue(voice.startsWith(ApiServer.BASE + "upload/"));
        assertTrue(Arrays.equals(new byte[]{5, 6, 7}, fetch(voice)));

        // a picture from the album, put at the OSS domain the server's config names
        chat().chatManager.ossCache = null;
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        Files.write(pic.toPath(), new byte[]{1, 2, 3, 4});
        app.click(R.id.iv_more);
        app.current.findViewById(R.id.iv_choose).performClick();
        shadowOf(app.current).receiveResult(new Intent(app.current, MultiImagePickActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("PICS", new ArrayList<>(List.of(pic.getPath()))));
        await(() -> "1".equals(peer.last("chat").getAsJsonObject("fileinfo").get("type").getAsString()));
        String picture = peer.last("chat").getAsJsonObject("fileinfo").get("filename").getAsString();
        assertTrue(picture.startsWith(app.api.store.config.get("upload_file_aliyun_oss_domain") + "/upload/"));
        assertTrue(Arrays.equals(new byte[]{1, 2, 3, 4}, fetch(picture)));
        await(() -> rows().size() == 2);

        // the peer's voice note is fetched and plays on a tap
        peer.frame(myId, "\"fileinfo\":{\"type\":\"2\",\"filename\":\"" + voice + "\",\"time\":\"3000\"}");
        await(() -> rows().size() == 3);
        ChatTable note = list().get(2);
        await(() -> new File(note.file).length() == 3);
        // ShadowMediaPlayer needs media info registered for that file before it can prepare and
        // play it; the tap then shows the playing animation.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note.file), new ShadowMediaPlayer.MediaInfo(3000, 0));
        row(2).findViewById(R.id.bubbleLL).performClick();
        await(() -> row(2).findViewById(R.id.iv_voice_anim).getVisibility() == View.VISIBLE);

        // Row 1 is the picture sent above; tapping it must open the large picture screen.
        row(1).findViewById(R.id.bubbleLL).performClick();
        assertTrue(app.next(3000) instanceof LargePicActivity);
    }

    @Test
    public void everyMessageTypeGetsItsRowAndTapsOpenWhatTheAppHolds() throws Exception {
        HomeFlutterActivity home = home("13900000041");
        // The shop_info argument makes the screen send a product card at once, which becomes the
        // first row.
        open(home, "chat_byUserid", m("userid", peer.id, "shop_info", m("id", "p1", "name", "Wheel", "car_title", "Car wheel", "price", "99")));
        await(() -> peer.last("chat") != null); // the shop card goes out
        assertEquals("Wheel", peer.last("chat").getAsJsonObject("extrainfo").get("name").getAsString());
        // A URL on the API server used wherever the file content does not matter.
        String none = ApiServer.BASE + "none";
        String[] frames = {
                "\"body\":{\"content\":\"text\"}",
                "\"fileinfo\":{\"type\":\"1\",\"filename\":\"" + none + "\",\"reviewcount\":\"2\"}",
                "\"fileinfo\":{\"type\":\"2\",\"filename\":\"" + none + "\",\"time\":\"2000\"}",
                "\"giftinfo\":{\"giftid\":\"g1\",\"giftname\":\"rose\",\"giftcount\":\"3\",\"giftpic\":\"g.png\"}",
                "\"locationinfo\":{\"address\":\"Main St\",\"lat\":\"1\",\"lng\":\"2\",\"picpath\":\"" + none + "\"}",
                "\"inviteinfo\":{\"invite_type\":\"0\",\"ticketid\":\"t1\",\"valied\":\"1\",\"roomnumber\":\"8\"}",
                "\"inviteinfo\":{\"invite_type\":\"2\",\"ticketid\":\"t2\",\"valied\":\"1\"}",
                "\"body\":{\"content\":\"wheel\"},\"extrainfo\":{\"action\":\"toproduct\",\"productid\":\"p9\",\"flutter_url\":\"shop_detail\"}",
                "\"body\":{\"content\":\"seat\"},\"extrainfo\":{\"action\":\"myzuojia\",\"btnname\":\"see\"}",
                "\"body\":{\"content\":\"noble\"},\"extrainfo\":{\"action\":\"myguizu\"}",
                "\"body\":{\"content\":\"number\"},\"extrainfo\":{\"action\":\"mylianghao\"}",
                "\"body\":{\"content\":\"pick\"},\"extrainfo\":{\"action\":\"active\"}",
                "\"body\":{\"content\":\"review\"},\"extrainfo\":{\"action\":\"mingjia\"}",
                "\"fileinfo\":{\"type\":\"14\",\"filename\":\"" + none + "\"}",
                "\"fileinfo\":{\"type\":\"15\",\"filename\":\"" + none + "\"}",
                "\"hongbaoinfo\":{\"sid\":\"h1\",\"balance\":\"5\",\"status\":0,\"words\":\"luck\"}"};
        for (String frame : frames) peer.frame(myId, frame);
        // 16 frames plus the shop card give 17 rows; the sorted type list below has 17 entries,
        // with type 10 twice.
        await(() -> rows().size() == frames.length + 1);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < rows().size(); i++) {
            // Every row must lay out and be visible when scrolled to.
            assertTrue(row(i).isShown());
            types.add(list().get(i).type);
        }
        Collections.sort(types);
        assertEquals(List.of(0, 1, 2, 3, 4, 6, 9, 10, 10, 11, 12, 13, 14, 15, 16, 17, 18), types);

        // Taking the red packet sends a frame with sid h1 and adds one more row.
        row(typeAt(16)).findViewById(R.id.bubbleLL).performClick(); // the red packet is taken
        await(() -> peer.last("chat").has("sid") && "h1".equals(peer.last("chat").get("sid").getAsString()));
        await(() -> rows().size() == frames.length + 2);
        ShadowActivity screen = shadowOf(app.current);
        // Clears earlier starts, so each check below sees only what the next tap started.
        screen.clearNextStartedActivities();
        row(typeAt(4)).findViewById(R.id.bubbleLL).performClick(); // location: this app holds no map screen
        assertEquals(null, screen.getNextStartedActivity());
        // Tapping the avatar of the plain text row must start the home screen.
        row(typeAt(0)).findViewById(R.id.iv_avatar).performClick(); // the user page key
        assertEquals(HomeFlutterActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        for (int i = 0; i < rows().size(); i++) {
            // Taps every received type-10 row. The first activity these taps start must carry a
            // route beginning "shop_detail?id=p9&".
            if (list().get(i).type == 10 && !list().get(i).issend) row(i).findViewById(R.id.bubbleLL).performClick();
        }
        assertTrue(screen.getNextStartedActivity().getStringExtra("route").startsWith("shop_detail?id=p9&"));
    }

    @Test
    public void aMessageSentWithoutConnectionShowsFailedAndIsResentFromItsRow() throws Exception {
        HomeFlutterActivity home = home("13900000051");
        open(home, "chat_byUserid", m("userid", peer.id));
        // The app's socket holder, read to see when the connection is closed.
        XmppDatabaseHolder link = XmppDatabaseHolder.getInstance(RuntimeEnvironment.getApplication());
        // The chat server drops the user's connection; the send below happens only once the socket
        // is closed.
        ChatServer.start().drop(myId);
        await(() -> link.webSocket.isClosed());
        type("lost");
        app.click(R.id.tv_send);
        await(() -> rows().contains("lost"));
        View resend = row(0).findViewById(R.id.v_resend);
        // The unsent row shows its resend marker.
        assertEquals(View.VISIBLE, resend.getVisibility());

        // The resend is tapped only after the user is online again.
        await(() -> ChatServer.start().isOnline(myId));
        resend.performClick();
        await(() -> peer.last("chat") != null);
        assertEquals("lost", peer.lastText());
        // The resent row takes the msg_id of the frame that went out, and the list still holds one
        // "lost" row rather than a copy.
        await(() -> list().get(0).msg_id.equals(peer.last("chat").get("msg_id").getAsString()));
        assertEquals(List.of("lost"), rows());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.v_resend).getVisibility());
    }

    @Test
    public void callReportAndTheScreenshotNoticeOfALimitedPicture() throws Exception {
        HomeFlutterActivity home = home("13900000061");
        open(home, "chat_byUserid", m("userid", peer.id));
        // The call button appears only once the peer's details have loaded.
        await(() -> app.current.findViewById(R.id.rightRL).getVisibility() == View.VISIBLE);
        ShadowActivity screen = shadowOf(app.current);
        screen.clearNextStartedActivities();
        app.click(R.id.rightRL);
        // Picking the number in the dialog dials the peer's mobile number from the store.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone_number).performClick();
        Intent dial = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + app.api.store.users.get(peer.id).get("mobile"), dial.getDataString());

        // Report: confirm the dialog, pick the first reason; the store records it as
        // "myId>peerId".
        app.click(R.id.iv_report);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reason_1).performClick();
        await(() -> app.api.store.reports.contains(myId + ">" + peer.id));
        await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        // a picture the peer allows one view of: viewed, screenshotted while shown, the peer told
        Robolectric.setupContentProvider(Gallery.class, "media");
        // reviewcount 1 allows a single view; picid 555 is what the notice must name.
        peer.frame(myId, "\"fileinfo\":{\"type\":\"1\",\"filename\":\"" + ApiServer.BASE + "none\",\"reviewcount\":\"1\",\"picid\":\"555\"}");
        await(() -> rows().size() == 1);
        row(0).findViewById(R.id.bubbleLL).performClick();
        Activity chatScreen = app.current;
        assertTrue(app.next(3000) instanceof LargePicActivity);
        // Points app.current back at the chat screen so chat() and list() read its rows.
        app.current = chatScreen;
        // Opening the picture uses up its one view.
        await(() -> list().get(0).reviewcount == 0);
        await(() -> {
            // The change is notified on every pass, because the screen's observer may register
            // after the first notice; it stops once a frame reaches the peer.
            RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
            return peer.last("chat") != null;
        });
        JsonObject inform = peer.last("chat").getAsJsonObject("informinfo");
        // The notice names the picture's id with inform type "0", and the row is marked as
        // screenshotted.
        assertEquals("555", inform.get("picscreenshotid").getAsString());
        assertEquals("0", inform.get("informtype").getAsString());
        assertTrue(list().get(0).isScreenshoted);
    }

    @Test
    public void buyingAnEmoticonPaysFromTheBalanceAndAddsItToTheChatPanel() throws Exception {
        HomeFlutterActivity home = home("13900000071");
        app.api.store.emoticons.put("e2", m("icon", "emo/i2.png", "dir", "emo2/", "files", List.of("a.gif"), "price", "5"));
        open(home, "chat_byUserid", m("userid", peer.id));
        // Waits until the panel's category strip has its adapter.
        await(() -> ((RecyclerView) app.current.findViewById(R.id.rv_cate)).getAdapter() != null);
        EmoticonShopHelper shop = new EmoticonShopHelper(RuntimeEnvironment.getApplication());
        // Records the hashCode field of each EmoticonListEvent heard; the wait below expects 1 and
        // 2, the two list types set.
        AppDriver.Heard<EmoticonListEvent> lists = new AppDriver.Heard<>(EmoticonListEvent.class, event -> event.hashCode);
        shop.setListType(1);
        shop.loadMyEmoticons();
        shop.setListType(2); // a second list asked for before the first answer: each answer keeps its own type
        shop.loadShopEmoticons();
        await(() -> lists.seen.containsAll(List.of(1, 2)));

        shop.buyEmoticon((BaseActivity) app.current, myId, "e2");
        // The user has no balance yet, so the purchase is refused with a toast.
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        // A balance of 12 less the price of 5 leaves "7", checked in the server record and then in
        // the user cache.
        me.put("balance", "12");
        shop.buyEmoticon((BaseActivity) app.current, myId, "e2");
        // After the purchase, the category strip holds one entry and the banner holds two pages.
        await(() -> ((RecyclerView) app.current.findViewById(R.id.rv_cate)).getAdapter().getItemCount() == 1);
        assertEquals("7", me.get("balance"));
        await(() -> "7".equals(UserCache.getInstance().getCache().balance));
        assertEquals(2, ((lib.viewpager.banner.ConvenientBanner) app.current.findViewById(R.id.cb_fragment)).getViewPager().getAdapter().getCount());
    }

    @Test
    public void thePushTrampolineForwardsToTheChatScreen() throws Exception {
        home("13900000081");
        // The push extras carry JSON naming the peer under "userid".
        Intent push = new Intent().putExtra("extraMap", "{\"userid\":\"" + peer.id + "\"}");
        // This activity finishes itself at once and forwards to the chat screen, which must then
        // show the peer and receive new messages.
        app.current = Robolectric.buildActivity(com.bratetix.jupeirenapp.module.message.chat.ChatActivity.class, push).setup().get();
        assertTrue(app.current.isFinishing());
        app.until(ChatActivity.class, 5000);
        await(() -> "peer".equals(((TextView) app.current.findViewById(R.id.tv_title)).getText().toString()));
        peer.frame(myId, "\"body\":{\"content\":\"hello\"}");
        await(() -> rows().contains("hello"));
    }

    @Test
    public void noChatWithOneselfOrWithAUserTheServerDoesNotKnow() throws Exception {
        HomeFlutterActivity home = home("13900000091");
        // The user's own id must show the toast and start nothing within 500 ms.
        call(home, "chat_byUserid", m("userid", myId));
        assertEquals("不能和自己私聊", ShadowToast.getTextOfLatestToast());
        assertEquals(null, app.next(500));

        // For an id the store lacks, the chat screen opens, finishes itself with a toast, and no
        // chat frame from the user reaches the server.
        open(home, "chat_byUserid", m("userid", "99999"));
        await(() -> app.current.isFinishing());
        assertEquals("用户信息不存在，无法私聊", ShadowToast.getTextOfLatestToast());
        assertFalse(new ArrayList<>(app.api.store.chats).stream().anyMatch(f -> myId.equals(f.get("from").getAsString())));
    }

    @Test
    public void theFloatingButtonSnapsToTheNearerSideWhenLetGo() {
        android.widget.FrameLayout parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        DragFloatImageView button = new DragFloatImageView(RuntimeEnvironment.getApplication());
        parent.addView(button);
        // A 1000 px parent holding a 100 px button at the left edge.
        parent.layout(0, 0, 1000, 1000);
        button.layout(0, 0, 100, 100);
        // Pressed at x=50 and released at x=850, right of the parent's middle at 500.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 850, 50, 0));
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 850, 50, 0)); // let go in the right half
        // One second of looper time lets the snap animation finish; the button ends at 1000 − 100
        // = 900, flush with the right edge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(900f, button.getX(), 0);
    }
}
