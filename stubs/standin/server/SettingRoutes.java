package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the API stand-in (not the real server): platform notices, the settings switches (push, account
 * protection, privacy), the about page list and binding a mobile with an SMS code.
 */
final class SettingRoutes {

    private SettingRoutes() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        store.aboutPages.add(Routes.map("title", "用户协议", "url", "h5/tiaokuan/user.html"));
        store.aboutPages.add(Routes.map("title", "隐私政策", "url", "h5/tiaokuan/privacy.html"));
        // page counts from 0, num notices a page, newest first
        server.route("v5/system/notice", request -> {
            store.user(request);
            int page = number(request.param("page"), 0);
            int num = number(request.param("num"), 10);
            List<Map<String, Object>> all = new ArrayList<>(store.notices);
            int from = Math.min(all.size(), Math.max(0, page) * Math.max(1, num));
            int to = Math.min(all.size(), from + Math.max(1, num));
            return Routes.map("data", all.subList(from, to));
        });
        server.route("v5/user/switch/push", request -> {
            Map<String, Object> user = store.user(request);
            user.put("switchs", Routes.map("push_on", onOff(request.param("on_off"))));
            return null;
        });
        server.route("v5/protect", request -> {
            Map<String, Object> user = store.user(request);
            String open = onOff(request.param("open"));
            Object bound = user.get("bindmobile");
            if (open.equals("1") && (bound == null || bound.toString().isEmpty())) throw new ApiServer.ApiError("400", "请先绑定手机号");
            user.put("protect", open);
            return null;
        });
        server.route("v5/privacy/option", request -> {
            store.user(request).put("privacy", onOff(request.param("open")));
            return null;
        });
        server.route("v5/about_page_list", request -> Routes.map("data", new ArrayList<>(store.aboutPages)));
        server.route("v5/users/bind", request -> {
            Map<String, Object> user = store.user(request);
            String mobile = request.param("mobile");
            Map<String, Object> owner = store.userByMobile(mobile);
            if (owner != null && owner != user) throw new ApiServer.ApiError("400", "该手机号已绑定其他账号");
            if (!store.checkCode(mobile, request.param("code"))) throw new ApiServer.ApiError("400", "验证码错误");
            user.put("mobile", mobile);
            user.put("bindmobile", mobile);
            // the app reads the bound mobile from the user's oauths, type "1"
            List<Object> oauths = new ArrayList<>();
            Object old = user.get("oauths");
            if (old instanceof List) {
                for (Object o : (List<?>) old) if (!(o instanceof Map && "1".equals(((Map<?, ?>) o).get("type")))) oauths.add(o);
            }
            oauths.add(Routes.map("type", "1", "external_uid", mobile, "external_name", mobile));
            user.put("oauths", oauths);
            return null;
        });
    }

    private static String onOff(String value) throws ApiServer.ApiError {
        if (!value.equals("0") && !value.equals("1")) throw new ApiServer.ApiError("400", "参数错误");
        return value;
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
