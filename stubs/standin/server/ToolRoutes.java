package standin.server;

/**
 * Part of the API stand-in (not the real server): the PC web login a scan confirms (v5/scan/scanSuccess: type 1 the
 * phone scanned the PC page's code, type 2 the user confirms on the phone) and the app update check (app_update,
 * with the release package it links).
 */
final class ToolRoutes {

    private ToolRoutes() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("v5/scan/scanSuccess", request -> {
            String userId = String.valueOf(store.user(request).get("id"));
            String code = request.param("code");
            String state = store.pcLogins.get(code);
            if (state == null || state.startsWith("confirmed:")) throw new ApiServer.ApiError("400", "二维码已失效，请刷新电脑页面");
            if ("1".equals(request.param("type"))) {
                store.pcLogins.put(code, "scanned:" + userId);
            } else if ("2".equals(request.param("type")) && state.equals("scanned:" + userId)) {
                store.pcLogins.put(code, "confirmed:" + userId);
            } else {
                throw new ApiServer.ApiError("400", "请先扫描电脑页面的二维码");
            }
            return null;
        });
        // the newest release; a link to its package only when it is newer than the version the app runs
        server.route("app_update", request -> {
            int newest = number(store.release.get("version_code"));
            if (newest <= number(request.param("version"))) return Routes.map("version_code", String.valueOf(newest));
            return Routes.map("version_code", String.valueOf(newest), "version", store.release.get("version"),
                    "url", ApiServer.BASE + "app/release_" + newest + ".apk", "content", store.release.get("content"),
                    "force", store.release.getOrDefault("force", "0"));
        });
        server.route("app/*", request -> {
            Object bytes = store.release.get("package");
            if (bytes == null || !request.path.equals("app/release_" + number(store.release.get("version_code")) + ".apk")) {
                throw new ApiServer.ApiError("404", "no such file");
            }
            return bytes;
        });
    }

    private static int number(Object value) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
