/*
 * WebView on the Tencent engine that adds header-aware page loading, Alipay interception, a
 * progress bar, JavaScript calls and file-chooser results. Until configureWebView runs, directly
 * or through the init and attach shortcuts, neither TbsWebViewClient nor the chrome client is
 * installed. The package-private fields here are read and written by those clients. Navigations
 * flow from the client into loadPage, which tracks homeUrl and a running Referer. File picks come
 * back through onActivityResult or onFileChosen, which hand the result to whichever upload
 * callback is pending and then clear it.
 */
package com.bratetix.tbs;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import lib.util.StringUtil;

public class WebView extends com.tencent.smtt.sdk.WebView {
    /**
     * Set by TbsWebViewClient when a payment or app-scheme URL was handed off; nothing in this
     * class resets it.
     */
    boolean payIntercepted = false;
    /**
     * Written by TbsWebViewClient on every navigation, and false only when the URL was passed on
     * to loadPage.
     */
    boolean urlHandled = false;
    boolean loadingFlag = false;
    private boolean pendingFlag = false;
    AppCompatActivity activity;
    Uri cameraUri;
    private Map<String, String> headers;
    private String referer;
    com.bratetix.tbs.bridge.UrlCheckHelper urlCheckHelper;
    private H5PayCallback payCallback;
    com.bratetix.tbs.listener.WebListener listener;
    private String userAgent;
    private HashMap<String, String> extraHeaders;
    PayTask payTask;
    private WebViewClient viewClient;
    private WebChromeClient chromeClient;
    private ProgressBar progressBar;

    /**
     * Upper bound of the progress bar; setProgress hides the bar at this value.
     */
    private final int maxProgress = 100;
    /**
     * Pending file-chooser callbacks in single-Uri form and Uri-array form; each is cleared after
     * one delivery.
     */
    ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * The URL of the first loadPage call (or of a forced one); it is the first Referer and the
     * page at which history is cleared.
     */
    String homeUrl;
    String lastUrl;
    private RxPermissions permissions;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle, Map<String, Object> jsInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyle, jsInterfaces, privateBrowsing);
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setListener(com.bratetix.tbs.listener.WebListener listener) {
        this.listener = listener;
    }

    public void initWithoutCallbacks() {
        configureWebView(null, null, null, null);
    }

    public void attachBridge(com.bratetix.tbs.bridge.JsInterface jsInterface, String tag) {
        configureWebView(jsInterface, tag, null, null);
    }

    public void attachBridgeWithAgent(com.bratetix.tbs.bridge.JsInterface jsInterface, String tag, String userAgent) {
        configureWebView(jsInterface, tag, userAgent, null);
    }

    public void attachBridgeWithCache(com.bratetix.tbs.bridge.JsInterface jsInterface, String tag, HashMap<Integer, Integer> cacheMap) {
        configureWebView(jsInterface, tag, null, cacheMap);
    }

    /**
     * Stores userAgent and applies it, falling back to the fixed string "User-Agent:Android" when
     * it is null or empty. It also enables JavaScript, DOM storage, app cache, file access, zoom
     * and wide viewport, and fixes text zoom at 100%.
     */
    public void configureWebView(com.bratetix.tbs.bridge.JsInterface jsInterface, String tag, String userAgent, HashMap<Integer, Integer> cacheMap) {
        this.userAgent = userAgent;

        WebSettings settings = this.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (StringUtil.isEmptyOrNull(this.userAgent)) {
            settings.setUserAgentString("User-Agent:Android");
        } else {
            settings.setUserAgentString(this.userAgent);
        }
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // Option under key 0 selects the cache mode; anything else keeps the default (-1)
        int cacheSet = -1;
        // Values 1, 2 and 3 map to cache modes 0, 1 and 2. For example, {0: 2} gives
        // setCacheMode(1), while {0: 5} or a null map keeps -1.
        if (cacheMap != null && cacheMap.containsKey(0)) {
            int cacheKey = cacheMap.get(0);
            switch (cacheKey) {
                case 1:
                    cacheSet = 0;
                    break;
                case 2:
                    cacheSet = 1;
                    break;
                case 3:
                    cacheSet = 2;
                    break;
            }
        }
        settings.setCacheMode(cacheSet);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        // Color 0 is fully transparent, so whatever is behind the view shows through unpainted
        // page areas.
        this.setBackgroundColor(0);

        // The bridge is added only when both the object and its JavaScript name are given.
        if (jsInterface != null && tag != null) {
            this.addJavascriptInterface(jsInterface, tag);
        }

        // The clients are built once and reused, so calling configureWebView again keeps the same
        // instances.
        this.setWebViewClient(getViewClient());
        this.setWebChromeClient(getChromeClient());
    }


    @Override
    public void loadUrl(String url) {
        Log.d(WebView.class.getName(), "loadUrl: " + url);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> map) {
        Log.d(WebView.class.getName(), "loadUrl: " + url);
        super.loadUrl(url, map);
    }

    public void loadHtml(String html) {
        this.loadData(html, "text/html", StandardCharsets.UTF_8.name());
    }

    public void loadPage(String url) {
        loadPageWithHeaders(url, false);
    }

    /**
     * On the first call, or when force is true, the URL becomes homeUrl, history is cleared and
     * the URL serves as its own Referer. Each later load sends the previous URL as Referer:
     * loading A, then B, then C sends Referer A, A and B.
     */
    public void loadPageWithHeaders(String url, boolean force) {
        if (StringUtil.isEmptyOrNull(homeUrl) || force) {
            clearHistory();
            homeUrl = url;
            referer = homeUrl;
        }
        if (headers == null) {
            headers = new HashMap<>();
        }
        // The same map is reused across calls, so entries copied from extraHeaders stay in it even
        // after setExtraHeaders changes. Extra headers are copied after Referer and win on a
        // clash.
        headers.put("Referer", referer);
        if (extraHeaders != null) {
            headers.putAll(extraHeaders);
        }
        // The listener's agent is applied again before each load, so it can change from page to
        // page.
        if (listener != null) {
            setUserAgent(listener.getUserAgent());
        }
        this.loadUrl(url, headers);
        referer = url;
    }

    /**
     * Exceptions from the settings are swallowed, and a null or empty agent falls back to
     * "User-Agent:Android".
     */
    private void setUserAgent(String agent){
        userAgent=agent;
        try {
            WebSettings settings = this.getSettings();
            if (StringUtil.isEmptyOrNull(this.userAgent)) {
                settings.setUserAgentString("User-Agent:Android");
            } else {
                settings.setUserAgentString(this.userAgent);
            }
        }catch (Exception e){
        }
    }

    public void loadBlankPage() {
        this.loadData("", "text/html", StandardCharsets.UTF_8.name());
    }


    public void loadDebugPage() {
        this.loadUrl("http://debugtbs.qq.com");
    }

    public void setExtraHeaders(HashMap<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    @Override
    public void reload() {
        // Refreshes the user agent from the listener before reloading, as loadPageWithHeaders
        // does.
        if (listener != null) {
            setUserAgent(listener.getUserAgent());
        }
        super.reload();
    }

    public void loadFeedbackPage() {
        this.loadUrl("http://soft.imtt.qq.com/browser/tes/feedback.html");
    }

    public void setUrlCheckHeper(com.bratetix.tbs.bridge.UrlCheckHelper urlCheckHeper) {
        this.urlCheckHelper = urlCheckHeper;
    }

    /**
     * Created once on first use; TbsWebViewClient passes it to PayTask.payInterceptorWithUrl.
     */
    final H5PayCallback getPayCallback() {
        if (this.payCallback == null) {
            this.payCallback = new PayResultCallback(this);
        }
        return this.payCallback;
    }

    /**
     * Inflated on first use, then added as a hidden child view with a maximum of 100; later calls
     * do nothing.
     */
    private void ensureProgressBar() {
        if (progressBar == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            progressBar = (ProgressBar) inflater.inflate(R.layout.layout_tbs_progress, this, false);
            progressBar.setVisibility(INVISIBLE);
            progressBar.setMax(maxProgress);
            addView(progressBar);
        }
    }

    void setProgress(int progress) {
        ensureProgressBar();
        if (progressBar == null) {
            return;
        }

        // Values 0 to 99 show the bar at that value, while 100, anything above it or a negative
        // value hides it. For example, 45 shows 45 and 100 hides the bar.
        if (progress < maxProgress && progress >= 0) {
            progressBar.setVisibility(VISIBLE);
            progressBar.setProgress(progress);
        } else {
            progressBar.setVisibility(INVISIBLE);
        }
    }

    private WebChromeClient getChromeClient() {
        if (chromeClient == null) {
            chromeClient = new TbsWebChromeClient(this);
        }
        return chromeClient;
    }

    private WebViewClient getViewClient() {
        if (viewClient == null) {
            viewClient = new TbsWebViewClient(this);
        }
        return viewClient;
    }

    /**
     * Does nothing without an activity. The RxPermissions instance is created once and reused, and
     * the outcome goes to PermissionResultConsumer.
     */
    void requestStoragePermission() {
        if (activity == null) {
            return;
        }
        if (permissions == null) {
            permissions = new RxPermissions(activity);
        }
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new PermissionResultConsumer(this));
    }

    /**
     * Skipped when the listener asks for its own camera. Otherwise it targets
     * Pictures/MyApp/IMG_<currentTimeMillis>.jpg, creating the folder if it is missing, and keeps
     * the Uri for a later result that arrives without an intent.
     */
    final void prepareCameraUri() {
        boolean useCustomCamera = false;
        if (this.listener != null) {
            useCustomCamera = this.listener.useCustomCamera();
        }

        if (useCustomCamera) {
            return;
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!file.exists()) {
            file.mkdirs();
        }
        cameraUri = Uri.fromFile(new File(file + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
    }

    public boolean isPayIntercepted() {
        return payIntercepted;
    }

    public boolean isLoadingFlag() {
        return loadingFlag;
    }

    public boolean consumePendingFlag() {
        if (pendingFlag) {
            pendingFlag = false;
            return true;
        }
        return false;
    }

    /**
     * Builds a javascript: URL that calls the named function with no arguments; for example,
     * "init" runs init().
     */
    public void callJsFunction(String function) {
        this.loadUrl("javascript:" + function + "()");
    }

    /**
     * The argument becomes a JSON string literal, so quotes and backslashes are escaped: a"b runs
     * f("a\"b"). A null argument becomes the string "null".
     */
    public void callJsFunctionWithArg(String function, String arg) {
        this.loadUrl("javascript:" + function + "(" + new Gson().toJson(String.valueOf(arg)) + ")");
    }

    /**
     * Handles only request code 0 with a pending array callback. On RESULT_OK with no intent, the
     * camera Uri is returned. With an intent, ClipData items fill the array, but a non-null data
     * string replaces them with a single Uri. Any other outcome delivers null, and either way the
     * callback is cleared so it fires only once.
     */
    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 0 || uploadMessageAboveL == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                result = new Uri[]{cameraUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    result = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        result[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    result = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        if (result != null) {
            uploadMessageAboveL.onReceiveValue(result);
            uploadMessageAboveL = null;
        } else {
            uploadMessageAboveL.onReceiveValue(result);
            uploadMessageAboveL = null;
        }
    }

    /**
     * An explicit Uri wins over the file path, and with neither nothing happens. The chosen Uri
     * becomes cameraUri and goes to the array callback if one is pending, else to the single
     * callback, each cleared after use.
     */
    public void onFileChosen(String file, Uri uri) {

        Uri url = uri;
        if (url == null && !StringUtil.isEmptyOrNull(file)) {
            url = Uri.fromFile(new File(file));
        }

        if (url == null) {
            return;
        }

        cameraUri = url;
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(new Uri[]{cameraUri});
            uploadMessageAboveL = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(cameraUri);
            uploadMessage = null;
        }
    }


    /**
     * Acts only on request code 0, and only while a callback waits. The array callback takes
     * priority and goes through handleFileChooserResult. The single callback gets the intent's
     * data on RESULT_OK, or cameraUri when that data is null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode != 0) {
            return;
        }

        if (uploadMessage == null && uploadMessageAboveL == null) {
            return;
        }

        Uri result = null;
        if (intent != null && resultCode == Activity.RESULT_OK) {
            result = intent.getData();
        }
        if (uploadMessageAboveL != null) {
            handleFileChooserResult(requestCode, resultCode, intent);
        } else if (uploadMessage != null) {
            if (result == null) {
                uploadMessage.onReceiveValue(cameraUri);
                uploadMessage = null;
            } else {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }

    }


}
