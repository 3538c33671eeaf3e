package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the API stand-in (not the real server): the chat's conversation list (JusiIM/userList), pins
 * (JusiIM/topUser) and deleting the history with a peer (JusiIM/delHistory), all built from the one-to-one frames
 * the chat stand-in relayed ({@link Store#chats}) and the per-user marks of what was read and deleted.
 */
final class ChatRoutes {

    private ChatRoutes() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        // one row per peer the user still has messages with: pinned first, then the newest conversation first
        server.route("v5/JusiIM/userList", request -> {
            String me = String.valueOf(store.user(request).get("id"));
            Set<String> pins = pins(store.users.get(me).get("chat_top"));
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject frame : visible(store, me, null)) last.put(peer(frame, me), frame);
            List<String> peers = new ArrayList<>(last.keySet());
            peers.sort((a, b) -> pins.contains(a) != pins.contains(b) ? (pins.contains(a) ? -1 : 1)
                    : Long.compare(id(last.get(b)), id(last.get(a))));
            int num = number(request.param("num"), 20);
            int from = Math.max(0, number(request.param("page"), 0)) * num;
            List<Map<String, Object>> data = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < peers.size(); i++) {
                String peer = peers.get(i);
                int unread = 0;
                for (JsonObject frame : between(store, me, peer)) {
                    if (peer.equals(text(frame, "from")) && id(frame) > mark(store.chatRead, me, peer)) unread++;
                }
                total += unread;
                if (i < from || i >= from + num) continue;
                Map<String, Object> other = store.users.get(peer);
                long ts = Long.parseLong(text(last.get(peer), "ts"));
                data.add(Routes.map("userid", peer,
                        "usernumber", other == null ? "" : other.get("haoma"),
                        "avatar", other == null ? "" : other.get("avatar"),
                        "nickname", other == null ? "" : other.get("nickname"),
                        "last_msg", last.get(peer).toString(),
                        "last_msg_time", String.valueOf(ts),
                        "last_msg_time_str", new SimpleDateFormat("HH:mm", Locale.US).format(new Date(ts * 1000)),
                        "unread", String.valueOf(unread),
                        "is_top", pins.contains(peer) ? "1" : "0"));
            }
            return Routes.map("data", data, "total_unread", total);
        });
        // to = the peer, top "1" pins and "0" unpins; kept in the user's chat_top (comma-separated peer ids)
        server.route("v5/JusiIM/topUser", request -> {
            Map<String, Object> user = store.user(request);
            String to = request.param("to");
            String top = request.param("top");
            if (!store.users.containsKey(to)) throw new ApiServer.ApiError("404", "用户不存在");
            if (!top.equals("1") && !top.equals("0")) throw new ApiServer.ApiError("400", "参数错误");
            user.put("chat_top", chatTop(String.valueOf(user.get("chat_top")), top.equals("1") ? to : "-" + to));
            return null;
        });
        // to = the peer: the user no longer sees any message exchanged with the peer so far (the peer still does)
        server.route("v5/JusiIM/delHistory", request -> {
            String me = String.valueOf(store.user(request).get("id"));
            String to = request.param("to");
            if (to.isEmpty()) throw new ApiServer.ApiError("400", "参数错误");
            long newest = 0;
            for (JsonObject frame : between(store, me, to)) newest = Math.max(newest, id(frame));
            store.chatDeleted.merge(me + ":" + to, newest, Math::max);
            markRead(store, me, to);
            return null;
        });
    }

    /** The chat frames between the two users that userId still sees (not deleted by userId), oldest first. */
    static List<JsonObject> between(Store store, String userId, String peerId) {
        return visible(store, userId, peerId);
    }

    /** userId has read everything peerId sent so far. */
    static void markRead(Store store, String userId, String peerId) {
        long newest = 0;
        for (JsonObject frame : between(store, userId, peerId)) newest = Math.max(newest, id(frame));
        store.chatRead.merge(userId + ":" + peerId, newest, Math::max);
    }

    /** A profile's chat_top after a change: "id" adds the peer, "-id" removes it. */
    static String chatTop(String list, String change) {
        Set<String> ids = pins(list);
        if (change.startsWith("-")) ids.remove(change.substring(1));
        else if (!change.isEmpty()) ids.add(change);
        return String.join(",", ids);
    }

    private static List<JsonObject> visible(Store store, String me, String onlyPeer) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store.chats) {
            for (JsonObject frame : store.chats) {
                if (!"chat".equals(text(frame, "action"))) continue;
                String peer = peer(frame, me);
                if (peer == null || (onlyPeer != null && !onlyPeer.equals(peer))) continue;
                if (id(frame) > mark(store.chatDeleted, me, peer)) out.add(frame);
            }
        }
        return out;
    }

    /** The other side of a one-to-one frame me took part in, else null. */
    private static String peer(JsonObject frame, String me) {
        if (me.equals(text(frame, "from"))) return text(frame, "to");
        if (me.equals(text(frame, "to"))) return text(frame, "from");
        return null;
    }

    private static Set<String> pins(Object chatTop) {
        Set<String> ids = new LinkedHashSet<>();
        if (chatTop == null) return ids;
        for (String id : String.valueOf(chatTop).split(",")) if (!id.trim().isEmpty() && !id.equals("null")) ids.add(id.trim());
        return ids;
    }

    private static long mark(Map<String, Long> marks, String me, String peer) {
        return marks.getOrDefault(me + ":" + peer, 0L);
    }

    private static long id(JsonObject frame) {
        return Long.parseLong(text(frame, "msg_id"));
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String text(JsonObject frame, String key) {
        JsonElement e = frame.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
