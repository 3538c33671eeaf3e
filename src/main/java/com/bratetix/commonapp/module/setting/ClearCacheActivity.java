/*
 * Shows the sizes of three caches (picture, temp and lux) and clears one of them when its row is
 * tapped. Work goes to a single CacheSizeHelper, created lazily by whichever method needs it first
 * and released in onDestroy. Results come back as EventBus events of a different type for each
 * cache, handled on the main thread, and each handler writes the cacheSize text into its own
 * label. Before each call to the helper, the matching label is set to a "calculating" or
 * "clearing" string.
 */
package com.bratetix.commonapp.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.module.setting.cachehelper.CacheSizeHelper;
import com.bratetix.commonapp.module.setting.cachehelper.LuxCacheSizeData;
import com.bratetix.commonapp.module.setting.cachehelper.PicCacheSizeData;
import com.bratetix.commonapp.module.setting.cachehelper.TempCacheSizeData;
import com.bratetix.tbs.TbsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClearCacheActivity extends BaseTitleActivity {
    private ImageView backButton;
    private TextView picSizeText;
    private TextView tempSizeText;
    private TextView luxSizeText;
    private LinearLayout picLayout;
    private LinearLayout tempLayout;
    private LinearLayout luxLayout;
    private CacheSizeHelper cacheHelper;

    /**
     * Runs when the lux row is tapped. It puts the clearing text in the lux label, then asks the
     * helper to clear the lux cache.
     */
    private void startBackgroundInit() {
        // The same lazy check appears in all four helper users. Whichever runs first creates the
        // one shared helper with the Application context, and onDestroy releases it only if it
        // exists.
        if (cacheHelper == null) {
            cacheHelper = new CacheSizeHelper(this.getApplication());
        }
        luxSizeText.setText(getResources().getString(R.string.setting_clear_cache_ing));
        cacheHelper.clearLuxCache();
    }

    private void clearPicCache() {
        if (cacheHelper == null) {
            cacheHelper = new CacheSizeHelper(this.getApplication());
        }
        picSizeText.setText(getResources().getString(R.string.setting_clear_cache_ing));
        cacheHelper.clearPicCache();
    }

    private void clearTempCache() {
        if (cacheHelper == null) {
            cacheHelper = new CacheSizeHelper(this.getApplication());
        }
        tempSizeText.setText(getResources().getString(R.string.setting_clear_cache_ing));
        cacheHelper.clearTempCache();
    }

    /**
     * Each label gets the placeholder before its calc call. A result event posted at once on the
     * main thread then overwrites the placeholder instead of being hidden by it.
     */
    private void refreshCacheSize() {
        if (cacheHelper == null) {
            cacheHelper = new CacheSizeHelper(this.getApplication());
        }
        picSizeText.setText(getResources().getString(R.string.setting_cache_size_ing));
        cacheHelper.calcPicCacheSize();
        luxSizeText.setText(getResources().getString(R.string.setting_cache_size_ing));
        cacheHelper.calcLuxCacheSize();
        tempSizeText.setText(getResources().getString(R.string.setting_cache_size_ing));
        cacheHelper.calcTempCacheSize();
    }

    /**
     * Sizes are recomputed on every resume, so they are fresh when the user returns to this
     * screen.
     */
    @Override
    protected void onResumeWork() {
        super.onResumeWork();
        refreshCacheSize();
    }

    /**
     * Sets up the TbsHelper X5 environment with the application context instead of the activity.
     */
    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        TbsHelper.initX5Environment(this.getApplication());
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.iv_back);
        picSizeText = (TextView) findViewById(R.id.tv_pic);
        picLayout = (LinearLayout) findViewById(R.id.picLL);
        tempSizeText = (TextView) findViewById(R.id.tv_temp);
        tempLayout = (LinearLayout) findViewById(R.id.tempLL);
        luxSizeText = (TextView) findViewById(R.id.tv_lux);
        luxLayout = (LinearLayout) findViewById(R.id.luxLL);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clear_cache);
    }

    /**
     * Uses the views looked up in onInitViews, so those lookups must already have happened. All
     * four clicks go to this activity's onClick.
     */
    @Override
    protected void onInitExtras(Bundle b) {
        super.onInitExtras(b);
        backButton.setOnClickListener(this);
        picLayout.setOnClickListener(this);
        tempLayout.setOnClickListener(this);
        luxLayout.setOnClickListener(this);
    }

    /**
     * The event's cacheSize is shown exactly as given. The three onCacheSize overloads are told
     * apart only by their event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheSize(PicCacheSizeData data) {
        picSizeText.setText(data.cacheSize);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids other than these four get only the base class handling from super.onClick.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.picLL:
                clearPicCache();
                break;
            case R.id.tempLL:
                clearTempCache();
                break;
            case R.id.luxLL:
                startBackgroundInit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate, so the activity is subscribed before any base class
        // creation work runs.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no size event can reach these views after destruction. The
        // helper is released only if one was ever created.
        EventBus.getDefault().unregister(this);
        if (cacheHelper != null) {
            cacheHelper.release();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheSize(LuxCacheSizeData data) {
        luxSizeText.setText(data.cacheSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheSize(TempCacheSizeData data) {
        tempSizeText.setText(data.cacheSize);
    }
}
