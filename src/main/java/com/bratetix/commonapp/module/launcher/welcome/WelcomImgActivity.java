/*
 * Shows the welcome images from the intent one at a time. A main-thread handler calls showNext
 * again SHOW_MS after each image. Running out of images, an empty or missing list, and a skip tap
 * all end in finishWelcome. finishWelcome acts once: it drops the pending step and goes to the
 * login or main screen.
 */
package com.bratetix.commonapp.module.launcher.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTransActivity;
import com.bratetix.commonapp.module.launcher.launch.LauncherActivity;
import com.bratetix.commonapp.util.ImageLoader;
import com.bratetix.commonbase.config.ConfigKeys;

import java.util.ArrayList;

import lib.util.ListUtil;

/**
 * 欢迎图页：依次显示服务器配置的欢迎图（每张 3 秒），显示完或点“跳过”后继续启动流程
 */
public class WelcomImgActivity extends BaseTransActivity {
    /**
     * Milliseconds each image stays up, so three images take about nine seconds in all.
     */
    private static final long SHOW_MS = 3000;

    private ImageView welcomeImage;
    private TextView skipView;
    private ArrayList<String> images;
    /**
     * Starts at -1 so the first showNext moves to image 0.
     */
    private int index = -1;
    /**
     * Set on the first finishWelcome, so a skip tap and the last timer step cannot both open the
     * next screen.
     */
    private boolean done;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    @Override
    protected void readIntentExtras(Intent intent) {
        images = intent.getStringArrayListExtra(ConfigKeys.welcomeImgs);
    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome_img);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        welcomeImage = (ImageView) findViewById(R.id.iv_welcome);
        skipView = (TextView) findViewById(R.id.tv_welcome_skip);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        skipView.setOnClickListener(this);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        showNext();
    }

    private void showNext() {
        index++;
        // With 2 images, the calls see index 0, then 1, then 2, and 2 ends the page. A null or
        // empty list ends it on the first call.
        if (ListUtil.isEmptyOrNull(images) || index >= images.size()) {
            finishWelcome();
            return;
        }
        ImageLoader.loadImageWithPlaceholder(this, welcomeImage, images.get(index));
        // Only the shown image posts the next step, so at most one step is pending at a time.
        handler.postDelayed(nextRunnable, SHOW_MS);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_welcome_skip) {
            finishWelcome();
        }
    }

    private void finishWelcome() {
        if (done) {
            return;
        }
        done = true;
        handler.removeCallbacks(nextRunnable);
        LauncherActivity.goLoginOrMain(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending step if the screen is destroyed some other way, so showNext does not
        // run after the screen is gone.
        handler.removeCallbacks(nextRunnable);
        super.onDestroy();
    }
}
