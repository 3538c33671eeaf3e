package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

/** Part of the API stand-in (not the real server): password login, the signed-in user, profiles, save, logout. */
final class UserRoutes {

    private UserRoutes() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("v5/users/login", request -> {
            Map<String, Object> user = store.userByMobile(request.param("username"));
            if (user == null) user = store.users.get(request.param("username"));
            String password = user == null ? "" : store.passwords.get(String.valueOf(user.get("id")));
            if (password.isEmpty() || !password.equals(request.param("password"))) {
                throw new ApiServer.ApiError("400", "账号或密码错误");
            }
            return login(store, user);
        });
        // the signed-in user's own profile, flat
        server.route("v5/users", request -> new LinkedHashMap<>(store.user(request)));
        server.route("v5/users/detail/*", request -> {
            store.user(request);
            Map<String, Object> other = store.users.get(request.path.substring("v5/users/detail/".length()).replace("/", ""));
            if (other == null) throw new ApiServer.ApiError("404", "用户不存在");
            return new LinkedHashMap<>(other);
        });
        server.route("v5/users/save", request -> {
            Map<String, Object> user = store.user(request);
            for (Map.Entry<String, String> e : request.params.entrySet()) {
                if (!e.getKey().equals("platform") && !e.getKey().equals("extraparam") && !e.getKey().equals("token")) {
                    // chat_top "id" pins that chat, "-id" unpins it
                    user.put(e.getKey(), e.getKey().equals("chat_top") ? ChatRoutes.chatTop(String.valueOf(user.get("chat_top")), e.getValue()) : e.getValue());
                }
            }
            return new LinkedHashMap<>(user);
        });
        server.route("v5/users/logout", request -> {
            store.revoke(String.valueOf(store.user(request).get("id")));
            return null;
        });
        server.route("v5/device/token", request -> {
            store.user(request).put("device_token", request.param("device_token"));
            return null;
        });
    }

    /** A login answer: a new token (the user's earlier one now answers 505) and the user. */
    static Map<String, Object> login(Store store, Map<String, Object> user) {
        return Routes.map("token", store.issueToken(String.valueOf(user.get("id"))), "user", new LinkedHashMap<>(user));
    }
}
