package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the API stand-in (not the real server): what the chat screen asks besides the socket: the history with a
 * peer (JusiIM/history, pages of the relayed frames older than a msg_id), chat file uploads (upload/file, served back
 * under upload/; or PUT under oss/), the user's emoticon sets and buying one ({@link Store#emoticons}: goods id -> set
 * with icon, dir, files and price; a user's sets in its "emoticons" list) and reporting a user (report/person/{id}).
 */
final class ChatScreenRoutes {

    private ChatScreenRoutes() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        // newest num messages with the peer older than msgid (all when msgid is empty), as the app's IMChatData
        server.route("v5/JusiIM/history", request -> {
            String me = String.valueOf(store.user(request).get("id"));
            String to = request.param("to");
            long before = request.param("msgid").isEmpty() ? Long.MAX_VALUE : Long.parseLong(request.param("msgid"));
            List<Map<String, Object>> data = new ArrayList<>();
            for (JsonObject frame : ChatRoutes.between(store, me, to)) {
                if (Long.parseLong(frame.get("msg_id").getAsString()) >= before) continue;
                data.add(Routes.map("id", frame.get("msg_id").getAsString(), "userid", frame.get("from").getAsString(),
                        "to", frame.get("to").getAsString(), "msg", frame.toString(), "addtime", frame.get("ts").getAsString()));
            }
            int num = Integer.parseInt(request.param("num").isEmpty() ? "20" : request.param("num"));
            ChatRoutes.markRead(store, me, to);
            return Routes.map("data", data.subList(Math.max(0, data.size() - num), data.size()));
        });
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        server.route("v5/upload/file", request -> {
            String me = String.valueOf(store.user(request).get("id"));
            byte[] file = request.files.get("file");
            if (file == null || file.length == 0) throw new ApiServer.ApiError("400", "请选择文件");
            String name = "upload/" + me + "_" + files.size() + "_" + System.currentTimeMillis();
            files.put(name, file);
            return Routes.map("url", ApiServer.BASE + name);
        });
        server.route("upload/*", request -> {
            byte[] file = files.get(request.path);
            if (file == null) throw new ApiServer.ApiError("404", "no such file");
            return file;
        });
        // object storage at the config's upload_file_aliyun_oss_domain: a PUT stores the body, served back as above
        server.route("oss/*", request -> {
            if ("PUT".equals(request.method)) files.put(request.path, request.body);
            byte[] file = files.get(request.path);
            if (file == null) throw new ApiServer.ApiError("404", "no such file");
            return file;
        });
        server.route("v5/emoticon/myList", request -> Routes.map("data", sets(store, owned(store.user(request)))));
        server.route("v5/emoticon/shopList", request -> {
            store.user(request);
            return Routes.map("data", sets(store, new ArrayList<>(store.emoticons.keySet())));
        });
        // the buyer pays the price from its balance; the set goes to the user with that number (oneself or a friend)
        server.route("v5/emoticon/buy", request -> {
            Map<String, Object> buyer = store.user(request);
            Map<String, Object> set = store.emoticons.get(request.param("giftid"));
            if (set == null) throw new ApiServer.ApiError("404", "表情不存在");
            Map<String, Object> to = null;
            for (Map<String, Object> u : store.users.values()) if (request.param("tousernumber").equals(u.get("haoma"))) to = u;
            if (to == null) throw new ApiServer.ApiError("404", "用户不存在");
            if (owned(to).contains(request.param("giftid"))) throw new ApiServer.ApiError("400", "已拥有该表情");
            long balance = Long.parseLong(String.valueOf(buyer.get("balance")));
            long price = Long.parseLong(String.valueOf(set.get("price")));
            if (balance < price) throw new ApiServer.ApiError("400", "余额不足");
            buyer.put("balance", String.valueOf(balance - price));
            owned(to).add(request.param("giftid"));
            return null;
        });
        server.route("v5/report/person/*", request -> {
            Object me = store.user(request).get("id");
            String id = request.path.substring("v5/report/person/".length()).replace("/", "");
            if (!store.users.containsKey(id)) throw new ApiServer.ApiError("404", "用户不存在");
            if (id.equals(me)) throw new ApiServer.ApiError("400", "不能举报自己");
            store.reports.add(me + ">" + id);
            return Routes.map("api_msg", "举报成功");
        });
    }

    @SuppressWarnings("unchecked")
    private static List<String> owned(Map<String, Object> user) {
        return (List<String>) user.computeIfAbsent("emoticons", k -> new ArrayList<String>());
    }

    private static List<Object> sets(Store store, List<String> ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) if (store.emoticons.containsKey(id)) out.add(store.emoticons.get(id));
        return out;
    }
}
