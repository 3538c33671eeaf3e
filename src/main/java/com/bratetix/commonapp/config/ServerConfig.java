/*
 * Compile-time constants for server hosts, request paths and base URLs. The base URLs are built
 * from primaryHost, so changing primaryHost changes all of them.
 */
package com.bratetix.commonapp.config;

public class ServerConfig extends ApiUrl {

    public static final String primaryHost = "m.appserver.example";
    public static final String spareUrlA = "";
    public static final String spareUrlB = "";
    public static final String spareUrlC = "";
    public static final String spareUrlD = "";
    public static final String spareUrlE = "";
    public static final String spareUrlF = "";
    public static final String spareUrlG = "";
    public static final String imHost2 = "im.chatserver.example";
    public static final String apiPathPrefix = "";
    public static final String vipGuardPath2 = "vip/guard?";
    public static final String favPhoneListPath2 = "fav_phonelist?";
    /**
     * The only non-final field, so it can change at runtime.
     */
    public static boolean hostConfigLoaded = false;
    public static final String hostConfigUrl = "https://config.appserver.example/host_config.txt";
    public static final int unauthorizedCode = 505;
    /**
     * Scheme, host and a trailing slash; cdnBaseUrl and mirrorBaseUrl are built the same way.
     */
    public static final String baseUrl = "http://" + primaryHost + "/";
    public static final String cdnBaseUrl = "http://" + primaryHost + "/";
    public static final String mirrorBaseUrl = "http://" + primaryHost + "/";
    public static final boolean useHttps = false;
    public static final String rootUrl = (useHttps ? "https://" : "http://") + primaryHost;
    public static final String shareUrl = (useHttps ? "https://" : "http://") + primaryHost;
    public static final String fallbackUrlA = "";
    public static final String fallbackUrlB = "";
}
