/*
 * Builds Flutter routes for the home, shop detail and generic detail pages and starts each in a
 * new-engine Flutter activity. Each entry point first fills a lazily cached user agent and device
 * header. It then appends platform, login token, version code, user agent and device as query
 * parameters to the route, which becomes the Flutter initial route. The built intent is pointed at
 * a native host activity before launch, and the home page also receives a position extra.
 */
package com.bratetix.commonapp.base;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.module.home.HomeFlutterActivity;
import com.bratetix.commonapp.module.home.ReviewPublishFlutterActivity;
import com.bratetix.commonapp.util.LogUtil;
import com.bratetix.commonapp.util.HttpUtil;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import lib.util.DateUtil;
import lib.util.PackageUtil;
import lib.util.StringUtil;

public class FlutterLauncher {

    /**
     * Cached across calls once built; a null or empty value is rebuilt on the next launch.
     */
    private static String userAgent;
    private static String deviceId;

    /**
     * The user agent includes the UTC time of its first build, so later launches reuse that first
     * timestamp rather than the current time.
     */
    private static void ensureUserAgent() {
        if (StringUtil.isEmptyOrNull(userAgent)) {
            String vNameNoLabel = PackageUtil.getVersionName(App.getInstance());
            userAgent = HttpUtil.buildUserAgent(String.valueOf(DateUtil.getCurrentUtcMS()), vNameNoLabel);
        }
        if (StringUtil.isEmptyOrNull(deviceId)) {
            HttpUtil userToken = HttpUtil.getInstance(App.getInstance());
            deviceId = userToken.getDeviceHeader();
        }
    }

    /**
     * 进入首页
     *
     * @param activity
     * @param baseUrl  Flutter 路由
     * @param position 传给页面的 data
     */
    public static void goFlutterMainPage(Activity activity, String baseUrl, int position) {
        ensureUserAgent();
        int versionCode = PackageUtil.getVersionCode(activity);
        // Example: baseUrl home with version code 42 gives
        // home?platform=android&token=…&version=42&userAgent=…&device=….
        String url = baseUrl + "?platform=android&token=" + UserCache.getInstance().getCache().token + "&version=" + versionCode + "&userAgent=" + userAgent + "&device=" + deviceId;
        LogUtil.log("dev...goFlutterMainPage..." + baseUrl);
        // A new engine and a transparent background are requested. build returns an intent that
        // setClass then points at HomeFlutterActivity, keeping the extras the builder added.
        Intent intent = FlutterActivity
                .withNewEngine()
                .initialRoute(url)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent).build(activity);
        intent.putExtra("data", position);
        intent.setClass(activity, HomeFlutterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 进入店铺详情页
     *
     * @param activity
     * @param shop_id  店铺 id
     */
    public static void goFlutterShopDetailPage(Activity activity, String shop_id) {
        ensureUserAgent();
        int versionCode = PackageUtil.getVersionCode(activity);
        // The route name is fixed here, and the token is read from the UserCache instance itself
        // rather than from its cached user object as on the home page.
        String url = "shop_detail?platform=android&token=" + UserCache.getInstance().token + "&version=" + versionCode + "&id=" + shop_id + "&userAgent=" + userAgent + "&device=" + deviceId;
        LogUtil.log("dev...goFlutterShopDetailPage..." + shop_id);
        Intent intent = FlutterActivity
                .withNewEngine()
                .initialRoute(url)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent).build(activity);
        intent.setClass(activity, ReviewPublishFlutterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 进入详情页
     *
     * @param activity
     * @param baseUrl  Flutter 路由
     * @param id       详情 id
     */
    public static void goFlutterDetailPage(Activity activity, String baseUrl, String id) {
        ensureUserAgent();
        int versionCode = PackageUtil.getVersionCode(activity);
        // Here id comes first in the query, for example order_detail?id=7&platform=android&….
        String url = baseUrl + "?id=" + id + "&platform=android&token=" + UserCache.getInstance().token + "&version=" + versionCode + "&userAgent=" + userAgent + "&device=" + deviceId;
        LogUtil.log("dev...goFlutterDetailPage..." + baseUrl + "?id=" + id);
        Intent intent = FlutterActivity
                .withNewEngine()
                .initialRoute(url)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent).build(activity);
        intent.setClass(activity, ReviewPublishFlutterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * ROUTE_SHOP_DETAIL matches the route written directly into goFlutterShopDetailPage.
     */
    public static final String CHANNEL_HOME = "com.flutter.jupeiren/home";

    public static final String FLUTTER_PACKAGE = "com.flutter.jupeiren";
    public static final String ROUTE_HOME = "home";
    public static final String ROUTE_MY = "my";
    public static final String ROUTE_SHOP_DETAIL = "shop_detail";
    public static final String ROUTE_INQUIRY_ORDER_DETAIL = "inquiryOrderDetail";
    public static final String ROUTE_ORDER_DETAIL = "order_detail";
    public static final String ROUTE_ENQUIRY_DETAIL = "enquiry_detail";
}
