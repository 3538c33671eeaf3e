package com.bratetix.commonbase.config;

/**
 * Builds page URLs: a path on a base, and the user's token added as a query parameter.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    /**
     * The path on the base with exactly one '/' between them; a path that is already a full URL
     * is returned as it is. build("http://h/api/", "/a.html") gives "http://h/api/a.html".
     */
    public static String build(String base, String path) {
        // A null path gives the base, which may be null too.
        if (path == null) {
            return base;
        }
        if (path.startsWith("http://") || path.startsWith("https://") || base == null) {
            return path;
        }
        String b = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        String p = path.startsWith("/") ? path.substring(1) : path;
        return b + "/" + p;
    }

    /**
     * Same as build.
     */
    public static String buildUrl(String base, String path) {
        return build(base, path);
    }

    /**
     * Adds token=... with '?' or '&' as the URL needs. appendToken("http://h/p?a=1", "t") gives
     * "http://h/p?a=1&token=t". A null url stays null; a null token adds an empty value.
     */
    public static String appendToken(String url, String token) {
        if (url == null) {
            return null;
        }
        String t = token == null ? "" : token;
        String sep = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
        return url + sep + "token=" + t;
    }

    /**
     * Same as appendToken.
     */
    public static String withToken(String url, String token) {
        return appendToken(url, token);
    }
}
