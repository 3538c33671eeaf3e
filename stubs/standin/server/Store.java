package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the API stand-in (not the real server): the in-memory state its endpoints share: users (flat maps with
 * the field names the app's User reads), login tokens (a new login replaces the user's token, the old one then
 * answers 505), the SMS codes it "sends" (logged, not sent), and the server settings served by config?.
 */
public class Store {

    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** token -> user id, for every token ever issued. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** user id -> the one token still valid. */
    private final Map<String, String> liveToken = new ConcurrentHashMap<>();
    /** mobile -> code last sent; a code is used once. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** the server settings config? answers (the fields of the app's pojo.launcher.Config). */
    public final Map<String, Object> config = new ConcurrentHashMap<>();
    /** welcome image URLs ios_welcome? answers. */
    public final List<String> welcomeImages = new ArrayList<>();
    /** user id -> password (the user's "pwd" field only says whether there is one). */
    public final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** every chat and groupchat frame the chat stand-in relayed (with from, msg_id and ts), oldest first. */
    public final List<JsonObject> chats = Collections.synchronizedList(new ArrayList<>());
    /** emoticon sets on sale: goods id -> {icon, dir, files, price} (the app's EmoticonItem plus the price). */
    public final Map<String, Map<String, Object>> emoticons = new ConcurrentHashMap<>();
    /** reports of users, "reporterId>reportedId". */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    /** "userId:peerId" -> the newest chat msg_id the user has read / deleted (JusiIM/delHistory) with that peer. */
    public final Map<String, Long> chatRead = new ConcurrentHashMap<>();
    public final Map<String, Long> chatDeleted = new ConcurrentHashMap<>();
    /** one-tap login: carrier token -> the mobile number the carrier vouches for (set by a test, as the carrier). */
    public final Map<String, String> carrierNumbers = new ConcurrentHashMap<>();
    /** platform notices that system/notice pages, newest first (id, title, content, strdate, url). */
    public final List<Map<String, Object>> notices = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** the pages about_page_list lists (title, url relative to the API base). */
    public final List<Map<String, Object>> aboutPages = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** PC web login QR codes (a PC page makes one) -> "" waiting, "scanned:<userId>", "confirmed:<userId>". */
    public final Map<String, String> pcLogins = new ConcurrentHashMap<>();
    /** the newest app release app_update offers: version_code, version, content, force ("0"/"1"), package (bytes). */
    public final Map<String, Object> release = new ConcurrentHashMap<>();
    /** order id -> the pay orders the charge endpoints made (orderid, userid, amount, paytype, channel, way, status). */
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(10001);

    public Map<String, Object> newUser(String mobile, String password, String nickname) {
        String id = String.valueOf(nextId.getAndIncrement());
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("userid", id);
        user.put("haoma", id);
        user.put("mobile", mobile);
        user.put("bindmobile", mobile);
        // the app reads the bound mobile from the user's oauths, type "1"
        List<Object> oauths = new ArrayList<>();
        if (mobile != null && !mobile.isEmpty()) {
            Map<String, Object> oauth = new LinkedHashMap<>();
            oauth.put("type", "1");
            oauth.put("external_uid", mobile);
            oauth.put("external_name", mobile);
            oauths.add(oauth);
        }
        user.put("oauths", oauths);
        user.put("nickname", nickname);
        user.put("pwd", password == null || password.isEmpty() ? "" : "1");
        passwords.put(id, password == null ? "" : password);
        user.put("avatar", ApiServer.BASE + "apis/avatar.php?uid=" + id);
        user.put("gender", "0");
        user.put("birthday", "");
        user.put("chat_top", "");
        user.put("balance", "0");
        users.put(id, user);
        return user;
    }

    public Map<String, Object> userByMobile(String mobile) {
        for (Map<String, Object> u : users.values()) if (mobile != null && mobile.equals(u.get("mobile"))) return u;
        return null;
    }

    /** A login: the user's earlier token stops working (505). */
    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        liveToken.put(userId, token);
        return token;
    }

    /** A logout: the user's token is no longer known (401, not 505: no other device took over). */
    public void revoke(String userId) {
        String token = liveToken.remove(userId);
        if (token != null) tokens.remove(token);
    }

    /** The user behind the request's token; 505 when another login replaced it, 401 when there is none. */
    public Map<String, Object> user(ApiServer.Request request) throws ApiServer.ApiError {
        String token = request.token();
        String id = tokens.get(token);
        if (id == null) throw new ApiServer.ApiError("401", "not logged in");
        if (!token.equals(liveToken.get(id))) throw new ApiServer.ApiError("505", "account logged in on another device");
        return users.get(id);
    }

    /** The user id of a token still valid (the check {@link #user} makes), or null: the chat stand-in's presence. */
    public String userIdOf(String token) {
        String id = token == null ? null : tokens.get(token);
        return id != null && token.equals(liveToken.get(id)) ? id : null;
    }

    /** Posts a platform notice (it becomes the newest) and returns it. */
    public Map<String, Object> postNotice(String title, String content, String url) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("id", String.valueOf(notices.size() + 1));
        notice.put("title", title);
        notice.put("content", content);
        notice.put("strdate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
        notice.put("url", url);
        notices.add(0, notice);
        return notice;
    }

    /** Logs the code it would text to the mobile, and keeps it for one check. */
    public String sendCode(String mobile) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        smsCodes.put(mobile, code);
        System.out.println("[api stand-in] SMS code for " + mobile + ": " + code);
        return code;
    }

    public boolean checkCode(String mobile, String code) {
        return code != null && !code.isEmpty() && smsCodes.remove(mobile, code);
    }
}
