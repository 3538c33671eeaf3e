package standin.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the API stand-in (not the real server): SMS codes, code and one-tap phone login, registration and
 * social sign-in (users/oauth types), forgotten and new passwords, and the avatar upload it keeps and serves.
 * A user's sign-in accounts are kept in its "oauths" list (type, external_uid, external_name), as the app reads it.
 * Accounts made here have no gender yet (unless the platform gave one): the app then asks for the profile step.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("v5/users/code", request -> {
            store.sendCode(mobile(request));
            return null;
        });
        // code login; an unknown mobile becomes a new account
        server.route("v5/phone/login", request -> {
            String mobile = mobile(request);
            if (!store.checkCode(mobile, request.param("code"))) throw new ApiServer.ApiError("400", "验证码错误");
            return phoneLogin(store, mobile);
        });
        // one-tap login: the carrier's token names the mobile
        server.route("v5/phone/getNumber", request -> {
            String mobile = store.carrierNumbers.remove(request.param("access"));
            if (mobile == null) throw new ApiServer.ApiError("400", "本机号码认证失败");
            return phoneLogin(store, mobile);
        });
        // type 1: register with mobile, password and SMS code (sent as token); 2, 3, 4: sign in with another
        // platform's account (external_uid), made on first use
        server.route("v5/users/oauth", request -> {
            String type = request.param("type");
            String uid = request.param("external_uid");
            if (uid.isEmpty()) throw new ApiServer.ApiError("400", "参数错误");
            if (type.equals("1")) {
                if (store.userByMobile(uid) != null) throw new ApiServer.ApiError("400", "该手机号已注册");
                if (request.param("password").length() < 6) throw new ApiServer.ApiError("400", "密码至少6位");
                if (!store.checkCode(uid, request.param("token"))) throw new ApiServer.ApiError("400", "验证码错误");
                String nick = request.param("nick_name");
                Map<String, Object> user = store.newUser(uid, request.param("password"), nick.isEmpty() ? uid : nick);
                user.put("gender", "");
                link(user, "1", uid, uid);
                return registered(store, user);
            }
            if (!type.equals("2") && !type.equals("3") && !type.equals("4")) throw new ApiServer.ApiError("400", "不支持的登录方式");
            for (Map<String, Object> user : store.users.values()) {
                if (linked(user, type, uid)) return UserRoutes.login(store, user);
            }
            String name = request.param("external_name");
            Map<String, Object> user = store.newUser("", "", name.isEmpty() ? uid : name);
            String avatar = request.param("avatar");
            if (request.param("urlencode_avatar").equals("1")) avatar = URLDecoder.decode(avatar, StandardCharsets.UTF_8);
            if (!avatar.isEmpty()) user.put("avatar", avatar);
            user.put("gender", request.param("gender"));
            link(user, type, uid, name);
            return registered(store, user);
        });
        server.route("v5/users/reset-pwd", request -> {
            String mobile = request.param("mobile");
            Map<String, Object> user = store.userByMobile(mobile);
            if (user == null) throw new ApiServer.ApiError("400", "该手机号未注册");
            if (!store.checkCode(mobile, request.param("code"))) throw new ApiServer.ApiError("400", "验证码错误");
            setPassword(store, user, request.param("password"));
            return null;
        });
        server.route("v5/users/set-pwd", request -> {
            setPassword(store, store.user(request), request.param("password"));
            return null;
        });
        // the uploaded picture becomes the user's avatar, served at its avatar address
        Map<String, byte[]> avatars = new java.util.concurrent.ConcurrentHashMap<>();
        server.route("v5/upload_avatar", request -> {
            Map<String, Object> user = store.user(request);
            byte[] file = request.files.get("file");
            if (file == null || file.length == 0) throw new ApiServer.ApiError("400", "请选择图片");
            String id = String.valueOf(user.get("id"));
            avatars.put(id, file);
            user.put("update_avatar_time", String.valueOf(System.currentTimeMillis() / 1000));
            user.put("avatar", ApiServer.BASE + "apis/avatar.php?uid=" + id);
            return null;
        });
        server.route("apis/avatar.php", request -> {
            byte[] file = avatars.get(request.param("uid"));
            if (file == null) throw new ApiServer.ApiError("404", "no avatar");
            return file;
        });
    }

    /** An 11-digit mobile starting with 1, or refused. */
    private static String mobile(ApiServer.Request request) throws ApiServer.ApiError {
        String mobile = request.param("mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiServer.ApiError("400", "手机号码格式不正确");
        return mobile;
    }

    private static Map<String, Object> phoneLogin(Store store, String mobile) {
        Map<String, Object> user = store.userByMobile(mobile);
        if (user != null) return UserRoutes.login(store, user);
        user = store.newUser(mobile, "", mobile);
        user.put("gender", "");
        link(user, "1", mobile, mobile);
        return registered(store, user);
    }

    private static Map<String, Object> registered(Store store, Map<String, Object> user) {
        Map<String, Object> answer = UserRoutes.login(store, user);
        answer.put("isregist", "1");
        return answer;
    }

    private static void setPassword(Store store, Map<String, Object> user, String password) throws ApiServer.ApiError {
        if (password.length() < 6) throw new ApiServer.ApiError("400", "密码至少6位");
        store.passwords.put(String.valueOf(user.get("id")), password);
        user.put("pwd", "1");
    }

    private static void link(Map<String, Object> user, String type, String uid, String name) {
        List<Object> oauths = new ArrayList<>();
        if (user.get("oauths") instanceof List) oauths.addAll((List<?>) user.get("oauths"));
        oauths.add(Routes.map("type", type, "external_uid", uid, "external_name", name, "force", "0"));
        user.put("oauths", oauths);
    }

    private static boolean linked(Map<String, Object> user, String type, String uid) {
        if (!(user.get("oauths") instanceof List)) return false;
        for (Object o : (List<?>) user.get("oauths")) {
            if (o instanceof Map && type.equals(((Map<?, ?>) o).get("type")) && uid.equals(((Map<?, ?>) o).get("external_uid"))) return true;
        }
        return false;
    }
}
