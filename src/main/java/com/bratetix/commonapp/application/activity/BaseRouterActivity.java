/*
 * Base for routed screens that prepares the app before the parent's create steps and sets how the
 * window is shown. Before the parent's pre-create, it asks the App to start its service if needed.
 * When saved state loads, it locks portrait on every API level except 26 and, from API 21, lays
 * content behind a transparent status bar. Subclasses can record the visible window height in
 * ScreenCache through saveScreenHeight.
 */
package com.bratetix.commonapp.application.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.cache.screen.ScreenCache;
import com.bratetix.commonapp.navigation.NavigationUtil;
import com.bratetix.commonbase.activity.base.BaseActivity;

public abstract class BaseRouterActivity extends BaseActivity {

    @Override
    protected void onBackgroundWork() {
        super.onBackgroundWork();
        NavigationUtil.doNothing();
    }

    @Override
    protected void onLoadSavedState(Bundle savedInstanceState) {
        super.onLoadSavedState(savedInstanceState);
        // API 26 is left out of the portrait lock; every other level is forced to portrait.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Draw behind a transparent status bar
            Window w = getWindow();
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend under the status bar, which
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and a transparent color then show through.
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        App.getInstance().startServiceIfNeeded();
        super.onPreCreate(savedInstanceState);
    }

    /**
     * Saves the visible height of the window
     */
    protected final void dispatchLoadIfReady() {
        // Passing null makes saveScreenHeight measure the decor view's visible frame instead of a
        // given view.
        saveScreenHeight(null);
    }

    protected final void saveScreenHeight(View view) {
        // Any exception while reading or saving is swallowed, so a failed measurement never
        // reaches the caller.
        try {
            ScreenCache screenCache = ScreenCache.getCache(getApplication());
            int screenHeight = 0;
            // With no view, the bottom of the window's visible display frame is used; with a view,
            // its laid-out height is used.
            if (view == null) {
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                screenHeight = frame.bottom;
            } else {
                screenHeight = view.getHeight();
            }
            // A height of 0, as reported by a view that has not been laid out, leaves the cached
            // value unchanged.
            if (screenHeight == 0) {
                return;
            }
            screenCache.screenHeight = screenHeight;
            ScreenCache.saveCache(getApplication(), screenCache);
        } catch (Exception e) {
        }
    }
}
