/*
 * Shows a tip screen that back cannot dismiss, with the "TIPTXT" text and a "MODE" extra that
 * picks the layout; in image mode back logs the user out. If the layout has an image view,
 * initData hands a TipBitmapLoader to a thread pool. The loader fills the shared bitmapData field
 * and posts it on EventBus, and onLoadBitmap shows it on the main thread. On destroy the bitmap is
 * recycled before EventBus unregistration.
 */
package com.bratetix.commonapp.widget.activity.tip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTransActivity;
import com.bratetix.commonapp.module.user.UserOutData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TipNoCloseActivity extends BaseTransActivity {
    public static final int MODE_TEXT = 0;//只展示文本
    public static final int MODE_IMAGE = 1;//文本加图片

    /**
     * Defaults to MODE_TEXT when the intent has no "MODE" extra; any value other than MODE_IMAGE
     * gets the text-only layout.
     */
    private int mode = MODE_TEXT;
    private String tipText;
    private TextView tipTextView;

    private ImageView tipImageView;

    private ExecutorService executor;

    /**
     * Package-private because TipBitmapLoader reads and writes it from a pool thread;
     * recycleBitmap sets it back to null.
     */
    BitmapData bitmapData;

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        tipText = intent.getStringExtra("TIPTXT");
        mode = intent.getIntExtra("MODE", MODE_TEXT);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tipTextView = (TextView) findViewById(R.id.tv_tip);
        tipImageView = (ImageView) findViewById(R.id.iv_img);
    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        if (mode == MODE_IMAGE) {
            setContentView(R.layout.activity_tip_withimg_noclose);
        } else {
            setContentView(R.layout.activity_tip_noclose);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        recycleBitmap();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void recycleBitmap() {
        if (bitmapData != null) {
            if (bitmapData.bitmap != null && !bitmapData.bitmap.isRecycled()) {
                bitmapData.bitmap.recycle();
            }
            bitmapData = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called, so back never closes this screen; only image
        // mode reacts, by logging out.
        if (mode == MODE_IMAGE) {//需要退出登录
            logout();
        }
    }

    private void logout() {
        new UserOutData().loginOut();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (StringUtil.isEmptyOrNull(tipText)) {
            finish();
        }
        tipTextView.setText(tipText);
        // Loading starts only if the chosen layout has an iv_img view, since findViewById returned
        // null otherwise.
        if (tipImageView != null) {
            loadBitmapAsync();
        }
    }

    private void loadBitmapAsync() {
        // The pool is created on the first load and reused for later ones.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new TipBitmapLoader(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData data) {
        tipImageView.setImageBitmap(data.bitmap);
    }

    public static void start(Activity activity, Intent intent) {
        // A null intent becomes an empty one, which gives MODE_TEXT and no tip text.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(activity, TipNoCloseActivity.class);
        activity.startActivity(intent);
    }
}
