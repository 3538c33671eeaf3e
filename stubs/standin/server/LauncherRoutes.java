package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Part of the API stand-in (not the real server): what the app asks at its start: settings and welcome images. */
final class LauncherRoutes {

    private LauncherRoutes() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        store.config.put("im_domain", "ws://127.0.0.1:" + ApiServer.CHAT_PORT);
        store.config.put("cdn_domain", ApiServer.BASE);
        store.config.put("userlist_domain", ApiServer.BASE);
        store.config.put("upload_file_aliyun_oss_domain", ApiServer.BASE + "oss");
        store.config.put("force_mobile", "0");
        store.config.put("home_tip", "");
        store.config.put("home_tip_url", "");
        store.config.put("app_launch_tip", "");
        server.route("config", request -> new LinkedHashMap<>(store.config));
        server.route("ios_welcome", request -> {
            List<Object> images = new ArrayList<>();
            for (String url : store.welcomeImages) images.add(Routes.map("img", url));
            return Routes.map("data", images);
        });
    }

}
