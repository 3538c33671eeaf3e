/*
 * Activity that shows a web page from the URL extra over three decorative images. onCreate
 * registers with EventBus. onSetupContent closes at once when the URL is empty. Otherwise it
 * submits a HomeWebTipBitmapLoader to a worker pool and then wires the web view. The loader fills
 * the shared bitmaps holder and posts it, and onLoadBitmap puts the images into the views on the
 * main thread. onDestroy releases things in order: page, web view, pool, bitmaps, then the event
 * subscription.
 */
package com.bratetix.commonapp.widget.dialog.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTransActivity;
import com.bratetix.tbs.WebView;
import com.bratetix.tbs.bridge.UrlCheckHelper;
import com.bratetix.tbs.bridge.WebBridge;
import com.bratetix.tbs.listener.WebViewListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeWebTipActivity extends BaseTransActivity {
    /**
     * Package-private so HomeWebTipListener can call script functions on it.
     */
    WebView webView;
    private String url;
    private String picUri;
    private UrlCheckHelper urlCheckHelper;
    private WebViewListener webListener;
    private WebBridge jsInterface;
    /**
     * Created on first use in startBitmapLoading, and shut down and cleared in onDestroy.
     */
    private ExecutorService executor;
    private ImageView topImage;
    private ImageView midImage;
    private ImageView bottomImage;
    private ImageView closeImage;

    /**
     * Shared with the loader thread, which creates and fills it. It is recycled and set to null in
     * onDestroy.
     */
    BitmapData bitmaps;

    /**
     * Recycles each bitmap that is present and not yet recycled, then drops the holder so a later
     * load starts from scratch.
     */
    private void recycleBitmaps() {
        if (bitmaps != null) {
            Bitmap bitmap1 = bitmaps.bitmap1;
            if (bitmap1 != null && !bitmap1.isRecycled()) {
                bitmap1.recycle();
            }
            Bitmap bitmap2 = bitmaps.bitmap2;
            if (bitmap2 != null && !bitmap2.isRecycled()) {
                bitmap2.recycle();
            }
            Bitmap bitmap3 = bitmaps.bitmap3;
            if (bitmap3 != null && !bitmap3.isRecycled()) {
                bitmap3.recycle();
            }
            bitmaps = null;
        }
    }

    /**
     * A cached pool is built on the first call and reused afterwards.
     */
    private void startBitmapLoading() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new HomeWebTipBitmapLoader(this));
    }

    /**
     * Built lazily. The activity serves as the owning activity, the Activity and the Navigator
     * passed to the bridge.
     */
    private UrlCheckHelper getUrlCheckHelper() {
        if (urlCheckHelper == null) {
            urlCheckHelper = new HomeWebTipJsBridge(this, this, this);
        }
        return urlCheckHelper;
    }

    private WebViewListener getWebListener() {
        if (webListener == null) {
            webListener = new HomeWebTipListener(this);
        }
        return webListener;
    }


    /**
     * The bridge (exposed to the page as "liveapp"), the activity, the URL checker and the
     * listener are all set before loadPage, so they are in place when the page starts loading.
     */
    private void init() {
        this.jsInterface = new WebBridge();
        webView.attachBridge(jsInterface, "liveapp");
        webView.setActivity(this);
        webView.setUrlCheckHeper(getUrlCheckHelper());
        webView.setListener(getWebListener());
        webView.loadPage(url);
    }

    @Override
    protected void onResumeWork() {
        super.onResumeWork();
        // If the web view reports that a payment was intercepted, the dialog closes when the user
        // returns to it.
        if (webView != null && webView.isPayIntercepted()) {
            finish();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // Read from the "URL" and "PICURI" extras. A missing URL extra leaves url null, which
        // onSetupContent treats as empty.
        this.url = intent.getStringExtra("URL");
        this.picUri = intent.getStringExtra("PICURI");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webView);
        topImage = (ImageView) findViewById(R.id.iv_top);
        midImage = (ImageView) findViewById(R.id.iv_mid);
        bottomImage = (ImageView) findViewById(R.id.iv_bottom);
        closeImage = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hometipwebview);
    }

    @Override
    protected void onInitExtras(Bundle extras) {
        super.onInitExtras(extras);
        closeImage.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the web view can handle requests the page started.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();
        // Only the close image is handled here. Other clicks only reach the base class.
        if (vid == R.id.iv_close) {
            finish();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, so onLoadBitmap can receive posts from any work
        // started during base setup.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The blank page is loaded before destroy so the current page stops before the view is
        // torn down.
        webView.loadBlankPage();
        this.webView.destroy();
        if (executor != null) {
            executor.shutdown();
            // shutdownNow interrupts a loader that is still running. Clearing the field makes a
            // later start build a new pool.
            executor.shutdownNow();
            executor = null;
        }
        // Done after the pool is stopped, so a loader is less likely to be writing into the holder
        // being recycled.
        recycleBitmaps();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * The loader posts from a worker thread. MAIN mode moves delivery to the UI thread so the
     * image views can be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData data) {
        if (data == null) {
            return;
        }
        Bitmap bitmap1 = data.bitmap1;
        // Recycled bitmaps are skipped, because one may already be recycled if onDestroy ran
        // before this event was delivered.
        if (bitmap1 != null && !bitmap1.isRecycled()) {
            topImage.setImageBitmap(bitmap1);
        }

        Bitmap bitmap2 = data.bitmap2;
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            midImage.setImageBitmap(bitmap2);
        }

        Bitmap bitmap3 = data.bitmap3;
        if (bitmap3 != null && !bitmap3.isRecycled()) {
            bottomImage.setImageBitmap(bitmap3);
        }
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        // A null or empty URL finishes the activity before any loading or web view setup.
        if (StringUtil.isEmptyOrNull(url)) {
            finish();
            return;
        }

        // Loading starts before init, so the images can decode while the page loads.
        startBitmapLoading();

        init();
    }

    /**
     * Intentionally empty. Event reports from this screen are dropped.
     */
    @Override
    public void reportEventWithParams(String eventId, String key, String value, String extra) {

    }

    @Override
    public void reportEventWithFlag(String eventId, String key, String value, boolean extra) {

    }
}
