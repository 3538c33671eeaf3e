package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's HTTP API server (not the real server): a small in-memory server on 127.0.0.1 that answers
 * the paths the app calls the way HttpUtil and its callbacks read them: a flat JSON object with api_code "200" and
 * the payload at top level, or an error code with api_msg; 505 when the request's token was replaced by another
 * login. Requests are GET with a query string or POST multipart/form-data (HttpUtil's two forms); both end up in
 * {@link Request#params}, uploaded files in {@link Request#files}, every raw body in {@link Request#body}. Each group of endpoints registers its routes
 * with {@link #route}; all share one {@link Store}.
 */
public class ApiServer {

    /** The port the app's own setting (asset jusi_qudao.txt, HOST) points at. */
    public static final int PORT = Integer.getInteger("standin.api.port", 18080);
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";
    /** The port of the chat websocket stand-in, served to the app as im_domain. */
    public static final int CHAT_PORT = Integer.getInteger("standin.chat.port", 18081);

    /** One endpoint: answers the payload fields (api_code/api_msg are added) or throws {@link ApiError}. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** An answer with a code other than "200". */
    public static class ApiError extends Exception {
        public final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Request {
        public String method;
        public String path;
        public byte[] body;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();

        public String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        /** The token the app sends as header "token"/"Authorization", or as a parameter. */
        public String token() {
            String t = params.get("token");
            if (t == null || t.isEmpty()) t = headers.get("token");
            if (t == null || t.isEmpty()) t = headers.get("authorization");
            return t == null ? "" : t;
        }
    }

    public final Store store = new Store();
    /** Every request in the order it came, for a test to read what the app asked. */
    public final List<Request> asked = new CopyOnWriteArrayList<>();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    private static ApiServer running;

    /** Starts the server once per process (tests and the start command share it) and returns it. */
    public static synchronized ApiServer start() {
        if (running == null) {
            ApiServer server = new ApiServer();
            try {
                server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
            } catch (IOException e) {
                throw new IllegalStateException("port " + PORT + " is taken", e);
            }
            server.http.createContext("/", server::serve);
            server.http.start();
            Routes.registerAll(server);
            running = server;
        }
        return running;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        request.path = path.startsWith("/") ? path.substring(1) : path;
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = request.body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, request.params, request.files);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), request.params);
        }
        asked.add(request);
        Route route = routes.get(request.path);
        if (route == null && request.path.endsWith("/")) route = routes.get(request.path.substring(0, request.path.length() - 1));
        if (route == null) route = prefixRoute(request.path);
        Map<String, Object> answer = new LinkedHashMap<>();
        byte[] raw = null;
        if (route == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        try {
            Object payload = route.handle(request);
            if (payload instanceof byte[]) {
                raw = (byte[]) payload;
            } else {
                answer.put("api_code", "200");
                answer.put("api_msg", "ok");
                if (payload instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) payload).entrySet()) answer.put(String.valueOf(e.getKey()), e.getValue());
                } else if (payload != null) {
                    answer.put("data", payload);
                }
            }
        } catch (ApiError e) {
            answer.put("api_code", e.code);
            answer.put("api_msg", e.getMessage());
        } catch (Exception e) {
            answer.put("api_code", "500");
            answer.put("api_msg", String.valueOf(e));
        }
        byte[] out = raw != null ? raw : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", raw == null ? "application/json; charset=utf-8" : isPage(raw) ? "text/html; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static boolean isPage(byte[] raw) {
        String head = new String(raw, 0, Math.min(raw.length, 15), StandardCharsets.UTF_8).toLowerCase();
        return head.startsWith("<!doctype html") || head.startsWith("<html");
    }

    /** Routes registered with a trailing "/*" take any path below them (e.g. uploaded files). */
    private Route prefixRoute(String path) {
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("/*") && path.startsWith(key.substring(0, key.length() - 1))) return e.getValue();
        }
        return null;
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k.replace("+", "%2B"), "UTF-8"), URLDecoder.decode(v.replace("+", "%2B"), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.put(k, v); // the app does not URL-encode its values
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
