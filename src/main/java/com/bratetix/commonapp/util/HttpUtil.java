/*
 * Builds and sends the app's HTTP requests over one static OkHttp client, with GET, POST and PATCH
 * each in blocking and queued forms, plus a file download, a file PUT and a tagged GET. Requests
 * made by buildQueryRequest, buildPostRequest and buildPatchRequest first pass the URL through
 * resolveUrl and then addHeaders, which stamps device, version, signature, token, channel and
 * location headers from per-instance caches and app-wide stores. After that, addPlatformParam adds
 * its entry: always for POST and PATCH, and for GET whenever parameters are appended. POST and
 * PATCH send their parameters as a multipart form inside a progress-reporting body, while GET
 * appends them to the query string. The constructor builds the static client on first use, so an
 * instance, usually from getInstance, must exist before any request is sent. A JSON api_code of
 * 505 is treated as an expired login and broadcast on EventBus.
 */
package com.bratetix.commonapp.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.cache.channel.ChannelCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonbase.cache.location.LocationCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import lib.okhttp.ProgressListener;
import lib.okhttp.ProgressRequestBody;
import lib.okhttp.cookie.SharedPrefsCookieStore;
import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import lib.okhttp.simple.RequestParam;
import lib.util.DateUtil;
import lib.util.ListUtil;
import lib.util.MD5;
import lib.util.PackageUtil;
import lib.util.StringUtil;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    /**
     * Sentinel meaning no usable device id; addHeaders leaves the Device header out when it sees
     * this value.
     */
    private static final String EMPTY_DEVICE = "--/--";
    private static final String charsetName = StandardCharsets.UTF_8.name();
    public static final String TAG_HTTP_RES = "tag_http_res";
    public static final String TAG_HTTP_REQ = "tag_http_req";
    /**
     * Replaced by every getInstance call, whether or not a new instance is built.
     */
    protected static Application application;
    /**
     * token comes from setToken or the cached user; channel, agentId and platform stay empty until
     * addHeaders first fills them from ChannelCache.
     */
    private String token;
    private String androidId;
    private String deviceModel;
    private String channel;
    private String agentId;
    private String platform;
    public static String appVersion;
    /**
     * Static like the client, so every instance shares it; it is created in initClient from the
     * private okhttp_cookie preferences.
     */
    static SharedPrefsCookieStore cookieStore;
    /**
     * Shared by the whole process; per-call clients come from newBuilder, so they share its
     * connection pool, dispatcher and cookie jar.
     */
    protected static OkHttpClient httpClient;

    static {
        appVersion = "1.0";
    }

    public void logRtmpStatus(String... msgs) {
        logEvent("rtmp push", msgs);
    }

    /**
     * Parameter set whose setAction adds an action entry, which is then sent like any other
     * parameter.
     */
    public static class ActionParam extends RequestParam {
        public void setAction(String action) {
            this.add("action", action);
        }
    }
    /**
     * When true, the next getDeviceHeader call recomputes the header even if one is cached, and
     * the flag is cleared at the start of that work.
     */
    private boolean refreshDevice = false;
    /**
     * Holds the result of getDeviceHeader; addHeaders rewrites it on every request.
     */
    private String deviceHeader;

    /**
     * getInstance replaces it whenever it is null or the shared client is null.
     */
    protected static HttpUtil instance = null;

    public ExecuteResponse postSync(String url, RequestParam param, HttpCallback callback) {
        return postSync(url, param, true, callback);
    }

    public void getAsync(String url, RequestParam param, HttpCallback callback) {
        getAsync(url, param, true, callback);
    }

    /**
     * GET always takes the query path with add_key_value true, so parameters go into the URL.
     */
    private Request buildGetRequest(String url, RequestParam param, boolean addChannel) {
        return buildQueryRequest(url, param, addChannel, true);
    }

    public ExecuteResponse postSync(String url, RequestParam param, boolean addChannel, HttpCallback callback) {
        // The listener follows upload progress of the body. An IOException is only logged and
        // yields null, so a null result means the call failed.
        PostSyncListener progressListener = new PostSyncListener(this, callback);
        Request request = buildPostRequest(url, param, addChannel, progressListener);
        try {
            Call call = httpClient.newCall(request);
            Response response = call.execute();
            if (response == null) {
                return null;
            }
            ExecuteResponse er = new ExecuteResponse();
            er.setResponse(response);
            return er;
        } catch (IOException e) {
            Log.e(TAG_HTTP_RES, e.toString(), e);
        }
        return null;
    }

    public void getAsync(String url, RequestParam param, boolean addChannel, HttpCallback callback) {
        // The network interceptor goes on a client derived from the shared one and used for this
        // call only; the result arrives through GetAsyncCallback on OkHttp's background thread.
        GetAsyncInterceptor interceptor =
                new GetAsyncInterceptor(this, callback);
        OkHttpClient client = httpClient.newBuilder()
                .addNetworkInterceptor(interceptor).build();
        Request request = buildGetRequest(url, param, addChannel);
        Call call = client.newCall(request);
        call.enqueue(new GetAsyncCallback(this, callback));
    }

    /**
     * The client is built once; later instances reuse it. Timeouts are 10 s to connect, 20 s to
     * read and 300 s to write, and cookieStore is created before the cookie jar is attached.
     */
    private void initClient(Context context) {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
            builder.readTimeout(20000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(300000, TimeUnit.MILLISECONDS);
            SharedPreferences cookiePrefs = context.getSharedPreferences("okhttp_cookie", Context.MODE_PRIVATE);
            cookieStore = new SharedPrefsCookieStore(cookiePrefs);
            builder.cookieJar(new CookieJarImpl(this));
            httpClient = builder.build();
        }
    }

    private Request buildPostRequest(String url, RequestParam param, boolean addChannel, ProgressListener listener) {
        Request.Builder builder = new Request.Builder();
        // addHeaders runs before addPlatformParam adds its entry, so its token and location checks
        // see only the parameters the caller passed.
        url = resolveUrl(url);
        addHeaders(builder, url, param, addChannel);
        // A null param becomes an empty set so the platform entry can still be added.
        if (param == null) {
            param = new RequestParam();
        }
        if (param != null) {
            addPlatformParam(url, param, addChannel);
            ArrayList<RequestParam.ParamKV> params = param.getParams();
            if (!ListUtil.isEmptyOrNull(params)) {
                MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
                multiBuilder.setType(MultipartBody.FORM);
                // The form fields are appended only to the logged URL; the request keeps the plain URL.
                String logUrl = url;
                for (RequestParam.ParamKV p : params) {
                    if (p.getTag() == RequestParam.ParamKV.TAG_TEXT) {
                        multiBuilder.addFormDataPart(p.getKey(), p.getValue());
                        logUrl += p.getKey() + "=" + p.getValue() + "&";
                    } else if (p.getTag() == RequestParam.ParamKV.TAG_FILE) {
                        // File parts carry the file's name and no media type; OkHttp reads the
                        // file only when the request body is written.
                        multiBuilder.addFormDataPart(p.getKey(), p.getFile().getName(), RequestBody.create(p.getFile(), null));
                        logUrl += p.getKey() + "=" + p.getFile().getName() + "&";
                    }
                }
                // Drops the trailing ampersand. For example, .../user/edit with name=a and
                // platform=android logs as .../user/editname=a&platform=android.
                String trimmedLogUrl = logUrl.substring(0, logUrl.length() - 1);
                // Wrapping the multipart body lets the listener follow upload progress.
                ProgressRequestBody progressRequestBody = new ProgressRequestBody(multiBuilder.build(), listener);
                builder.post(progressRequestBody).url(url);
                // From here on, url holds only the text that gets logged.
                url = trimmedLogUrl;
            } else {
                FormBody.Builder fb = new FormBody.Builder();
                ProgressRequestBody progressRequestBody = new ProgressRequestBody(fb.build(), listener);
                builder.post(progressRequestBody).url(url);
            }
        } else {
            FormBody.Builder fb = new FormBody.Builder();
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(fb.build(), listener);
            builder.post(progressRequestBody).url(url);
        }
        Request request = builder.build();
        // Authorization and token are removed from the logged copy only; the built request still
        // carries both.
        Headers headers = request.headers().newBuilder().removeAll("Authorization").removeAll("token").build();
        Log.d(TAG_HTTP_REQ, "headers: ->\n" + headers.toString());
        Log.d(TAG_HTTP_REQ, url);
        return request;
    }

    public void patchAsync(String url, RequestParam param, HttpCallback callback) {
        patchAsync(url, param, true, callback);
    }

    public void patchAsync(String url, RequestParam param, boolean addChannel, HttpCallback callback) {
        // Same build as the POST path but sent with PATCH; the response goes to PatchAsyncCallback
        // on OkHttp's background thread.
        PatchAsyncListener progressListener = new PatchAsyncListener(this, callback);
        Request request = buildPatchRequest(url, param, addChannel, progressListener);
        Call call = httpClient.newCall(request);
        call.enqueue(new PatchAsyncCallback(this, callback));
    }

    /**
     * Later requests send this token as Authorization and, where shouldAttachToken allows and the
     * caller did not pass one, as a token header too.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void postAsync(String url, RequestParam param, HttpCallback callback) {
        postAsync(url, param, true, callback);
    }

    public void postAsync(String url, RequestParam param, boolean addChannel, HttpCallback callback) {
        PostAsyncListener progressListener = new PostAsyncListener(this, callback);
        Request request = buildPostRequest(url, param, addChannel, progressListener);

        Call call = httpClient.newCall(request);
        call.enqueue(new PostAsyncCallback(this, callback));
    }

    /**
     * Returns false only when the body is a JSON object whose api_code is 505. A missing code
     * reads as 0 and a body that is not JSON counts as valid. For example, {"api_code":505} gives
     * false, while plain ok gives true.
     */
    final boolean isValidApiResponse(String responseBody) {
        boolean valid = true;
        try {
            JSONObject json = new JSONObject(responseBody);
            int apiCode = json.optInt("api_code");
            if (apiCode == 505) {
                valid = false;
            }
        } catch (JSONException e) {
        }

        return valid;
    }

    /**
     * Posts a map with reason login_code_505 and the server's api_msg to the default EventBus; a
     * body that is not JSON still posts, with an empty msg.
     */
    final void handleLoginExpired(String responseBody) {
        String msg = "";
        try {
            JSONObject json = new JSONObject(responseBody);
            msg = json.optString("api_msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("reason", "login_code_505");
        map.put("msg", msg);

        EventBus.getDefault().post(map);

    }

    /**
     * Synchronized so that concurrent first calls build only one instance. A new instance is made
     * when none exists or the shared client is null; otherwise the cached one is returned, with
     * the stored Application updated.
     */
    public static synchronized HttpUtil getInstance(Application application) {
        HttpUtil.application = application;
        if (instance == null || httpClient == null) {
            instance = new HttpUtil(application);
        }

        return instance;
    }

    /**
     * Builds the shared client if needed and takes the token of a valid cached user. It also reads
     * the device id that getDeviceHeader later uses.
     */
    public HttpUtil(Application application) {
        initClient(application);

        UserCache userCache = UserCache.getInstance().getCache();
        if (userCache.validUser()) {
            setToken(userCache.token);
        }

        androidId = Settings.System.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the URL unchanged here. Because it is protected, an override can rewrite every URL
     * that passes through the three build methods, before headers and parameters are applied.
     */
    protected String resolveUrl(String url) {
        return url;
    }

    /**
     * The checks are plain substring tests on the URL as addHeaders receives it, before any query
     * is appended. So live/list/hot? matches only if the caller's URL already has the question
     * mark; without it, the token header is still sent.
     */
    protected boolean shouldAttachToken(String url) {
        if (url.contains("live/list/toutiao?")
                || url.contains("live/list/hot?")
                || url.contains("live/list/follow?")
                || url.contains("live/list/new?")
                || url.contains("show_list_cate?")
                || url.contains("live/list/onetoone?")
                || url.contains("getuserlist")
        ) {
            return false;
        }
        return true;
    }

    /**
     * Sends the URL exactly as given, with no app headers or parameters; the tag travels with the
     * result into TagCallback.
     */
    public void getAsyncWithTag(String url, String tag, HttpCallback httpCallback) {
        TagRequestInterceptor interceptor =
                new TagRequestInterceptor(this, httpCallback);
        OkHttpClient client = httpClient.newBuilder()
                .addNetworkInterceptor(interceptor).build();
        Request.Builder builder = new Request.Builder();
        builder.get().url(url);

        Log.d("tag_http_req", url);

        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new TagCallback(this, httpCallback, tag));
    }


    /**
     * With add_key_value false, the URL keeps its resolveUrl form and no platform entry is added,
     * which is how newGetCall sends a bare URL.
     */
    private Request buildQueryRequest(String url, RequestParam param, boolean addChannel, boolean add_key_value) {
        Request.Builder builder = new Request.Builder();
        url = resolveUrl(url);
        addHeaders(builder, url, param, addChannel);
        if (add_key_value) {
            // Adds a question mark when none exists, then each key=value& in order, then removes
            // the final ampersand. For example, api/user with id=5 becomes
            // api/user?id=5&platform=android. Keys and values are appended as given.
            if (!url.contains("?")) {
                url += "?";
            }
            if (param == null) {
                param = new RequestParam();
            }
            if (param != null) {
                addPlatformParam(url, param, addChannel);
                ArrayList<RequestParam.ParamKV> params = param.getParams();
                for (RequestParam.ParamKV p : params) {
                    url += p.getKey() + "=" + p.getValue() + "&";
                }
                if (!ListUtil.isEmptyOrNull(params)) {
                    url = url.substring(0, url.length() - 1);
                }
            }
        }
        builder.get().url(url);

        Request request = builder.build();
        Headers headers = request.headers().newBuilder().removeAll("Authorization").removeAll("token").build();
        Log.d(TAG_HTTP_REQ, "headers: ->\n" + headers.toString());
        Log.d(TAG_HTTP_REQ, url);
        return request;
    }

    /**
     * Same substring test as shouldAttachToken over a longer list that adds ranking endpoints; a
     * match suppresses the lat and lng headers.
     */
    protected boolean shouldAttachLocation(String url) {
        if (url.contains("live/list/toutiao?")
                || url.contains("live/list/hot?")
                || url.contains("live/list/follow?")
                || url.contains("live/list/new?")
                || url.contains("show_list_cate?")
                || url.contains("live/list/onetoone?")
                || url.contains("getuserlist")
                || url.contains("rankinglist/activitygiftlist?")
                || url.contains("rankinglist/giftstarlist?")
                || url.contains("rankinglist/gift?")
                || url.contains("rankinglist/charm?")
                || url.contains("rankinglist/online?")
                || url.contains("rankinglist/person?")
                || url.contains("rankinglist/plateformreceive?")
                || url.contains("rankinglist/platform?")
                || url.contains("rankinglist/yingxiong?")
                || url.contains("rankinglist/giftstarrank?")
                || url.contains("getuserlist")
        ) {
            return false;
        }
        return true;
    }

    /**
     * Same construction as buildPostRequest, including the multipart body, progress wrapper and
     * log trimming, but sent with PATCH.
     */
    private Request buildPatchRequest(String url, RequestParam param, boolean addChannel, ProgressListener listener) {
        Request.Builder builder = new Request.Builder();
        url = resolveUrl(url);
        addHeaders(builder, url, param, addChannel);
        if (param == null) {
            param = new RequestParam();
        }
        if (param != null) {
            addPlatformParam(url, param, addChannel);
            ArrayList<RequestParam.ParamKV> params = param.getParams();
            if (!ListUtil.isEmptyOrNull(params)) {
                MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
                multiBuilder.setType(MultipartBody.FORM);
                // The form fields are appended only to the logged URL; the request keeps the plain URL.
                String logUrl = url;
                for (RequestParam.ParamKV p : params) {
                    if (p.getTag() == RequestParam.ParamKV.TAG_TEXT) {
                        multiBuilder.addFormDataPart(p.getKey(), p.getValue());
                        logUrl += p.getKey() + "=" + p.getValue() + "&";
                    } else if (p.getTag() == RequestParam.ParamKV.TAG_FILE) {
                        multiBuilder.addFormDataPart(p.getKey(), p.getFile().getName(), RequestBody.create(p.getFile(), null));
                        logUrl += p.getKey() + "=" + p.getFile().getName() + "&";
                    }
                }
                String trimmedLogUrl = logUrl.substring(0, logUrl.length() - 1);
                ProgressRequestBody progressRequestBody = new ProgressRequestBody(multiBuilder.build(), listener);
                builder.patch(progressRequestBody).url(url);
                url = trimmedLogUrl;
            } else {
                FormBody.Builder fb = new FormBody.Builder();
                ProgressRequestBody progressRequestBody = new ProgressRequestBody(fb.build(), listener);
                builder.patch(progressRequestBody).url(url);
            }
        } else {
            FormBody.Builder fb = new FormBody.Builder();
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(fb.build(), listener);
            builder.patch(progressRequestBody).url(url);
        }
        Request request = builder.build();
        Headers headers = request.headers().newBuilder().removeAll("Authorization").removeAll("token").build();
        Log.d(TAG_HTTP_REQ, "headers: ->\n" + headers.toString());
        Log.d(TAG_HTTP_REQ, url);
        return request;
    }

    /**
     * Adds platform=android to every POST and PATCH body, and to GET queries when parameters are
     * appended.
     */
    protected void addPlatformParam(String url, RequestParam param, boolean addChannel) {
        param.add("platform", "android");
    }

    /**
     * Runs on every built request and fills per-instance caches as a side effect. Several headers
     * depend on the caller's parameters and on the URL filters.
     */
    protected void addHeaders(Request.Builder builder, String url, RequestParam param, boolean addChannel) {
        // Recomputed only when the cache is empty or a refresh is pending; the sentinel value
        // leaves the Device header out.
        deviceHeader = getDeviceHeader();
        if (!StringUtil.isEmptyOrNull(deviceHeader) && !EMPTY_DEVICE.equals(deviceHeader)) {
            builder.addHeader("Device", deviceHeader);
        }
        // The model is URL-encoded once and cached; if encoding throws, unknown is cached instead.
        if (StringUtil.isEmptyOrNull(deviceModel)) {
            String temp = PackageUtil.getDeviceModel();
            try {
                deviceModel = URLEncoder.encode(temp, charsetName);
            } catch (Exception e) {
                deviceModel = "unknown";
            }
        }
        builder.addHeader("DeviceModel", deviceModel);
        if (!StringUtil.isEmptyOrNull(token)) {
            builder.addHeader("Authorization", token);
        }

        String apkVersion = PackageUtil.getVersionName(App.getInstance());
        builder.addHeader("ApkVersion", apkVersion);

        // Any exception from ChannelCache just omits the header, and an empty result leaves the
        // field empty, so the lookup is tried again on the next request.
        try {
            if (StringUtil.isEmptyOrNull(platform)) {
                platform = ChannelCache.getCache(App.getInstance()).STORE_PLAT;
            }
            if (!StringUtil.isEmptyOrNull(platform)) {
                builder.addHeader("AppPlatform", platform);
            }
        } catch (Exception e) {
        }

        builder.addHeader("Accept", "application/json");
        // The User-Agent carries the current UTC milliseconds together with a signature over them,
        // so it differs on every request.
        String timeStr = String.valueOf(DateUtil.getCurrentUtcMS());
        String userAgent = buildUserAgent(timeStr, apkVersion);
        builder.addHeader("User-Agent", userAgent);
        // A token or lat/lng already among the caller's parameters suppresses the matching header,
        // so the value is not sent twice.
        boolean param_has_token = false;
        boolean param_has_location = false;
        if (param != null) {
            ArrayList<RequestParam.ParamKV> params = param.getParams();
            for (RequestParam.ParamKV p : params) {
                if ("token".equals(p.getKey())) {
                    param_has_token = true;
                }
                if ("lat".equals(p.getKey()) || "lng".equals(p.getKey())) {
                    param_has_location = true;
                }
            }
        }

        // addChannel controls only the u header; the other headers are added regardless.
        if (addChannel) {
            try {
                if (StringUtil.isEmptyOrNull(channel)) {
                    channel = ChannelCache.getCache(App.getInstance()).U;
                }
                if (!StringUtil.isEmptyOrNull(channel)) {
                    builder.addHeader("u", channel);
                }
            } catch (Exception e) {
            }
        }
        builder.addHeader("packagename", App.getInstance().getPackageName());

        // The token header needs a stored token, no token parameter, and a URL outside the
        // shouldAttachToken list.
        if (!StringUtil.isEmptyOrNull(token) && !param_has_token) {
            if (shouldAttachToken(url)) {
                builder.addHeader("token", token);
            }
        }

        // Location headers come from LocationCache, and each is sent only when non-empty.
        if (!param_has_location) {
            if (shouldAttachLocation(url)) {
                LocationCache locationCache = LocationCache.getCache(App.getInstance());
                if (!StringUtil.isEmptyOrNull(locationCache.lat)) {
                    builder.addHeader("lat", locationCache.lat);
                }
                if (!StringUtil.isEmptyOrNull(locationCache.lng)) {
                    builder.addHeader("lng", locationCache.lng);
                }
            }
        }

        try {
            if (StringUtil.isEmptyOrNull(agentId)) {
                agentId = ChannelCache.getCache(App.getInstance()).AGENT;
            }
            if (!StringUtil.isEmptyOrNull(agentId)) {
                builder.addHeader("store_agentid", agentId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Joins the time string, the MD5 of the time string with a fixed suffix, the platform name and
     * the version. For example, 123 and 1.0 give 123/<md5>/android/1.0.
     */
    public static String buildUserAgent(String timeStr, String apkVersion) {
        return timeStr + "/" + MD5.encode(timeStr + "YOUR_SIGN_SALT") + "/android/" + apkVersion;
    }

    public void logWebsocketStatus(String... msgs) {
        logEvent("websocket connect", msgs);
    }

    public void logXmppStatus(String... msgs) {
        logEvent("xmpp status", msgs);
    }

    /**
     * Blocks the calling thread and returns true only after the whole body is written to path; the
     * callback hears about success or an IOException.
     */
    public boolean downloadFile(String url, String path, HttpCallback httpCallback) {


        DownloadInterceptor downloadInterceptor =
                new DownloadInterceptor(this, httpCallback);
        OkHttpClient client = httpClient.newBuilder()
                .addNetworkInterceptor(downloadInterceptor).build();
        Request.Builder builder = new Request.Builder();
        builder.get().url(url);
        Log.d(TAG_HTTP_REQ, url);
        Request request = builder.build();

        Call call = null;
        try {
            call = client.newCall(request);

            // The try-with-resources closes the response on every exit. A non-2xx status returns
            // false without calling the callback.
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    Log.d(TAG_HTTP_RES, "load fail");
                    return false;
                }
                // Missing parent folders are created first. The file is then overwritten, with the
                // body copied in 1 KB chunks.
                File file = new File(path);
                File folder = file.getParentFile();
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                try (FileOutputStream fileOutputStream = new FileOutputStream(file.getPath())) {
                    byte[] bs = new byte[1024];
                    int len = 0;
                    InputStream is = response.body().byteStream();

                    while ((len = is.read(bs)) != -1) {
                        fileOutputStream.write(bs, 0, len);
                    }
                    fileOutputStream.flush();
                    if (is != null) {
                        is.close();
                    }
                }
                Log.d(TAG_HTTP_RES, "load done");

                // An IllegalStateException thrown by the callback is logged, and the method still
                // returns true.
                if (httpCallback != null) {
                    try {
                        httpCallback.onSuccess(path);
                    } catch (IllegalStateException e) {
                        Log.e(TAG_HTTP_RES, "onFailure: ", e);
                    }
                }
                return true;
            }
        } catch (IOException e) {
            Log.e(TAG_HTTP_RES, e.toString(), e);
            if (httpCallback != null) {
                try {
                    httpCallback.onFailure(new CallMessage(call), e);
                } catch (IllegalStateException e1) {
                    Log.e(TAG_HTTP_RES, "onFailure: ", e1);
                }
            }
        }
        return false;
    }

    /**
     * Returns an unexecuted Call that the caller must execute or enqueue. It is built without
     * parameters or the u header, and headers are still added.
     */
    public Call newGetCall(String url, HttpCallback callback) {
        GetCallInterceptor interceptor =
                new GetCallInterceptor(this, callback);
        OkHttpClient client = httpClient.newBuilder()
                .addNetworkInterceptor(interceptor).build();
        Log.d(TAG_HTTP_REQ, url);
        return client.newCall(buildQueryRequest(url, null, false, false));
    }

    public ExecuteResponse patchSync(String url, RequestParam param, HttpCallback callback) {
        return patchSync(url, param, true, callback);
    }

    /**
     * Blocking PATCH with the same result rules as postSync: null after an IOException.
     */
    public ExecuteResponse patchSync(String url, RequestParam param, boolean addChannel, HttpCallback callback) {
        PatchSyncListener progressListener = new PatchSyncListener(this, callback);
        Request request = buildPatchRequest(url, param, addChannel, progressListener);
        try {
            Call call = httpClient.newCall(request);
            Response response = call.execute();
            if (response == null) {
                return null;
            }
            ExecuteResponse er = new ExecuteResponse();
            er.setResponse(response);
            return er;
        } catch (IOException e) {
            Log.e(TAG_HTTP_RES, e.toString(), e);
        }
        return null;
    }

    /**
     * Blocking PUT of the file to the URL as given, without the app's headers; true on a 2xx answer.
     */
    public boolean putSync(String url, File file) {
        Log.d(TAG_HTTP_REQ, url);
        // The file is streamed as the body with no media type, and the response is closed as soon
        // as its status is read.
        try (Response response = httpClient.newCall(new Request.Builder().put(RequestBody.create(file, null)).url(url).build()).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            Log.e(TAG_HTTP_RES, e.toString(), e);
        }
        return false;
    }

    public ExecuteResponse getSync(String url, RequestParam param, HttpCallback callback) {
        return getSync(url, param, true, callback);
    }

    /**
     * Unlike postSync and patchSync, this also stores a CallMessage for the call in the result.
     */
    public ExecuteResponse getSync(String url, RequestParam param, boolean addChannel, HttpCallback callback) {
        try {
            GetSyncInterceptor interceptor =
                    new GetSyncInterceptor(this, callback);
            OkHttpClient client = httpClient.newBuilder()
                    .addNetworkInterceptor(interceptor).build();
            Request request = buildGetRequest(url, param, addChannel);
            Call call = client.newCall(request);
            Response response = call.execute();
            if (response == null) {
                return null;
            }
            ExecuteResponse er = new ExecuteResponse();
            er.setResponse(response);
            er.setCall(new CallMessage(call));
            return er;
        } catch (IOException e) {
            Log.e(TAG_HTTP_RES, e.toString(), e);
        }
        return null;
    }

    private void logEvent(String action, String... msgs) {

    }

    /**
     * A null callMessage puts an empty URL into the message.
     */
    public void reportRequestError(CallMessage callMessage, String... msgs) {
        String url = callMessage != null ? StringUtil.encodeURL(callMessage.requestUrl) : "";
        logEvent(url + " -> parse json or app code", msgs);
    }

    /**
     * Returns the cached header unless it is empty or a refresh is pending. When it recomputes,
     * the device name and id are joined and URL-encoded, and the sentinel is used when no id is
     * available.
     */
    public String getDeviceHeader() {
        if (StringUtil.isEmptyOrNull(deviceHeader) || refreshDevice) {
            refreshDevice = false;
            String androidId = null;
            // From Android 10, only the id read at construction is used. An empty id is replaced
            // by the sentinel, which then yields the sentinel header.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (StringUtil.isEmptyOrNull(this.androidId)) {
                    this.androidId = EMPTY_DEVICE;
                } else if (!EMPTY_DEVICE.equals(this.androidId)) {
                    androidId = this.androidId;
                }
            } else if (StringUtil.isEmptyOrNull(this.androidId) || this.androidId.equals(EMPTY_DEVICE)) {
                androidId = PackageUtil.getDEVICE_ID(App.getInstance());
            } else {
                androidId = this.androidId;
            }

            if (StringUtil.isEmptyOrNull(androidId)) {
                deviceHeader = EMPTY_DEVICE;
            } else {
                // For example, device name X1 and id abc become X1;;androidabc, which encodes to
                // X1%3B%3Bandroidabc.
                String deviceHeaderTemp = PackageUtil.getDeviceName();

                deviceHeaderTemp = deviceHeaderTemp + ";;" + "android" + androidId;
                try {
                    deviceHeaderTemp = URLEncoder.encode(deviceHeaderTemp, charsetName);
                    deviceHeader = deviceHeaderTemp;
                } catch (Exception e) {
                    // If encoding fails, the header is left unencoded and uses unknown in place of
                    // the device name.
                    deviceHeader = "unknown;;android" + androidId;
                }
            }
        }

        return deviceHeader;
    }
}
