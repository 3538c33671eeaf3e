/*
 * Keeps cookies in memory, keyed by host and then by name@domain+path, so a new cookie with the
 * same name, domain and path replaces the old one. The constructor rebuilds the memory from the
 * preferences. add merges cookies and rewrites that host's preference entry, and get scans every
 * host, drops expired cookies and returns those matching the URL. add and get are synchronized on
 * the store.
 */
package lib.okhttp.cookie;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies by the host that set them. Persistent cookies are also kept in the preferences (one
 * string set per host, each entry in Set-Cookie form), so they outlive the process; session
 * cookies live in memory only. Expired cookies are dropped when read.
 */
public class SharedPrefsCookieStore {
    private final SharedPreferences prefs;
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public SharedPrefsCookieStore(SharedPreferences prefs) {
        this.prefs = prefs;
        // Only string-set entries are read; preferences of other types are skipped.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof Set)) {
                continue;
            }
            String host = entry.getKey();
            // Cookie.parse needs a URL, so each stored host is rebuilt as a plain http URL. A key
            // that is not a valid host is skipped, and entries that do not parse are dropped.
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            if (url == null) {
                continue;
            }
            for (Object value : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, String.valueOf(value));
                if (cookie != null) {
                    hostCookies(host).put(key(cookie), cookie);
                }
            }
        }
    }

    public synchronized void add(HttpUrl url, List<Cookie> list) {
        // Cookies are filed under the host of the answering URL, not under their domain attribute.
        Map<String, Cookie> map = hostCookies(url.host());
        for (Cookie cookie : list) {
            map.put(key(cookie), cookie);
        }
        // The host's whole persistent set is rewritten rather than appended to.
        save(url.host(), map);
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Every host is scanned, not only url's host, because a domain cookie filed under one host
        // can match another; Cookie.matches decides.
        for (Map.Entry<String, Map<String, Cookie>> entry : cookies.entrySet()) {
            boolean removed = false;
            Iterator<Cookie> it = entry.getValue().values().iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                // Expired cookies are removed whether or not they match, and a host is saved again
                // only when something was removed.
                if (cookie.expiresAt() < now) {
                    it.remove();
                    removed = true;
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            if (removed) {
                save(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new HashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    private void save(String host, Map<String, Cookie> map) {
        Set<String> values = new HashSet<>();
        for (Cookie cookie : map.values()) {
            if (cookie.persistent()) {
                values.add(cookie.toString());
            }
        }
        // An empty set removes the key, so a host left with only session cookies, or none, has no
        // entry.
        if (values.isEmpty()) {
            prefs.edit().remove(host).apply();
        } else {
            prefs.edit().putStringSet(host, values).apply();
        }
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }
}
