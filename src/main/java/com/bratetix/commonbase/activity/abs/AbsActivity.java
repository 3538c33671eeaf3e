/*
 * Besides the lifecycle chain, gives screens helpers that work from any thread: the toast, error
 * and progress methods route through runOnMain, so HTTP callbacks may call them directly. A
 * main-looper handler and the destroyed flag hold this together. Once onDestroy sets the flag,
 * post drops new work, queued work is removed, dialogs are dismissed and the worker executor is
 * shut down. Every hook is empty by default, so overriding any subset is enough.
 */
package com.bratetix.commonbase.activity.abs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bratetix.commonbase.R;
import com.bratetix.commonbase.dialog.progress.AnimateProgressDialog;
import com.bratetix.commonbase.tracker.ActivityTracker;
import com.bratetix.commonbase.widget.view.StatusBarView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.DisplayUtil;
import lib.util.SysUtil;

/**
 * Activity base, sibling of AbsFragment: onCreate runs a fixed chain of hooks (intent, layout,
 * views, data, listeners, content), sizes the status bar views, then runs onBackgroundWork on a
 * worker thread and onReadyToLoad back on the main thread. Several hook names stand for the same
 * step (onCreateContent / setLayout / initLayout ...), so screens written in either vocabulary
 * plug in; each step calls all of its names in turn.
 */
public abstract class AbsActivity extends AppCompatActivity {
    /**
     * Log tag, used only when a dialog fails to dismiss.
     */
    protected final static String TAG = "AbsActivity";
    /**
     * One single-thread executor per screen, created at the end of onCreate and shut down in
     * onDestroy.
     */
    private ExecutorService executor;
    /**
     * Bound to the main looper, so anything posted runs on the main thread no matter which thread
     * posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnimateProgressDialog progressDialog; // 进度框
    /**
     * Kept apart from progressDialog, so hideProgress leaves it up; only hideAllProgress, and
     * through it onDestroy, hides it.
     */
    private AnimateProgressDialog loadingDialog; // showLoadingDialog 返回的进度框
    /**
     * Set first in onDestroy. It is checked by post, by the progress methods and by the
     * onReadyToLoad runnable.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The only hook that runs before super.onCreate, so it is the place for work that must
        // precede the framework's own setup, such as setTheme.
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Tracked by class here and untracked by class in onDestroy.
        ActivityTracker.track(getClass());
        onLoadSavedState(savedInstanceState);
        // 读取 intent
        Intent intent = getIntent();
        // A null intent skips all three intent hooks.
        if (intent != null) {
            onHandleIntent(intent);
            readIntentExtras(intent);
            parseIntent(intent);
        }
        // 设置布局
        onCreateContent(savedInstanceState);
        setLayout(savedInstanceState);
        initLayout(savedInstanceState);
        // Runs after the layout hooks, because the status bar views can only be found once the
        // content view is set. It runs before findViews, so screens see those views already sized.
        applyStatusBarLayout();
        // 关联控件
        findViews(savedInstanceState);
        onInitViews(savedInstanceState);
        initViews(savedInstanceState);
        // 初始化数据
        onInitData(savedInstanceState);
        initData(savedInstanceState);
        // 监听事件绑定
        onInitExtras(savedInstanceState);
        bindListeners(savedInstanceState);
        // 刷新页面
        onSetupContent(savedInstanceState);
        initContent(savedInstanceState);
        onPrepare(savedInstanceState);
        autoSelectPay(savedInstanceState);
        onContentReady(savedInstanceState);
        // 后台执行 onBackgroundWork，完成后主线程执行 onReadyToLoad
        executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, so overrides must not touch views here.
                onBackgroundWork();
                // Two guards cover a destroyed screen. onDestroy removes a runnable that is
                // already queued, and the destroyed check stops one posted after that removal.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            onReadyToLoad();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        onLaunchChecks();
        onResumeWork();
    }

    /**
     * Back from another screen (a payment app, for instance).
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the screen comes back from being stopped, never on its first
        // start.
        finishIfPaid();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first, so getIntent inside the hooks returns the new intent.
        setIntent(intent);
        handleNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Set before anything else, so work posted during teardown is dropped.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        // onDestroy runs on the main thread, so runOnMain dismisses the dialogs at once. If it
        // posted instead, post would now drop the runnable.
        hideAllProgress();
        if (executor != null) {
            // shutdownNow interrupts a running onBackgroundWork.
            executor.shutdownNow();
            executor = null;
        }
        ActivityTracker.untrack(getClass());
        super.onDestroy();
    }

    /**
     * Sizes every known status bar view of the content to the status bar height plus the extra
     * dimension, coloured with the title bar colour; ids that are absent are skipped.
     */
    protected final void applyStatusBarLayout() {
        // Example: a 63 px status bar and a 12 px extra dimension make every space view found 75
        // px tall.
        int statusH = DisplayUtil.getStatusBarHeight(this);
        int more = getResources().getDimensionPixelSize(R.dimen.module_base_status_h_extra);
        int[] bars = {R.id.statusBarView, R.id.statusBarView_black, R.id.statusBarView_trans,
                R.id.statusBarView_trans_0, R.id.statusBarView_trans_1, R.id.statusBarView_trans_2,
                R.id.statusBarView_trans_noextra, R.id.statusBarView_trans_noextra_0,
                R.id.statusBarView_trans_nofore};
        for (int id : bars) {
            View v = findViewById(id);
            // instanceof also rejects null, so ids missing from this layout are skipped.
            if (v instanceof StatusBarView) {
                ((StatusBarView) v).initStatusBar(getTitleBarColor(), statusH, more);
            }
        }
        int[] spaces = {R.id.v_b_status, R.id.v_b_status_trans, R.id.v_b_status_trans_0,
                R.id.v_b_status_trans_1, R.id.v_b_status_trans_2};
        for (int id : spaces) {
            View v = findViewById(id);
            // Views without layout params are left alone.
            if (v != null && v.getLayoutParams() != null) {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = statusH + more;
                v.setLayoutParams(layoutParams);
                // Only v_b_status takes the title bar colour; the trans variants keep their own
                // background.
                if (id == R.id.v_b_status) {
                    v.setBackgroundColor(getTitleBarColor());
                }
            }
        }
    }

    // ---------------------------------------------------------------- hooks

    /** Before super.onCreate. */
    protected void onPreCreate(Bundle savedInstanceState) {
    }

    /** Right after super.onCreate, before the intent is read. */
    protected void onLoadSavedState(Bundle savedInstanceState) {
    }

    /** Reads the starting intent (and, by default, each new intent). */
    protected void onHandleIntent(Intent intent) {
    }

    /**
     * Called right after onHandleIntent with the same intent; parseIntent follows it.
     */
    protected void readIntentExtras(Intent intent) {
    }

    protected void parseIntent(Intent intent) {
    }

    /** A new intent for a running screen; by default read like the first one. */
    protected void handleNewIntent(Intent intent) {
        // Calls the same three hooks in the same order as onCreate, so a screen that reads its
        // intent in any of them also handles new intents.
        onHandleIntent(intent);
        readIntentExtras(intent);
        parseIntent(intent);
    }

    /** Sets the content view. */
    protected void onCreateContent(Bundle savedInstanceState) {
    }

    /**
     * Called after onCreateContent and before initLayout. All three layout hooks run every time.
     */
    protected void setLayout(Bundle savedInstanceState) {
    }

    protected void initLayout(Bundle savedInstanceState) {
    }

    /** Finds the views. */
    protected void findViews(Bundle savedInstanceState) {
    }

    /**
     * Called after findViews and before initViews.
     */
    protected void onInitViews(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    /** Fills the views. */
    protected void onInitData(Bundle savedInstanceState) {
    }

    /**
     * Called after onInitData and before the listener hooks.
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /** Binds the listeners. */
    protected void onInitExtras(Bundle savedInstanceState) {
    }

    protected void bindListeners(Bundle savedInstanceState) {
    }

    /** Loads the content, once the views are ready. */
    protected void onSetupContent(Bundle savedInstanceState) {
    }

    protected void initContent(Bundle savedInstanceState) {
    }

    /**
     * Called after initContent; autoSelectPay and onContentReady follow.
     */
    protected void onPrepare(Bundle savedInstanceState) {
    }

    protected void autoSelectPay(Bundle savedInstanceState) {
    }

    /** Last step of onCreate. */
    protected void onContentReady(Bundle savedInstanceState) {
    }

    /** 子线程执行 */
    protected void onBackgroundWork() {
    }

    /** Main thread, after onBackgroundWork. */
    protected void onReadyToLoad() {
    }

    /** Each onResume, before onResumeWork. */
    protected void onLaunchChecks() {
    }

    /** 每次页面 Resume 时调用 */
    protected void onResumeWork() {
    }

    /** Each return to this screen from another one. */
    protected void finishIfPaid() {
    }

    /** 状态栏颜色，默认透明 */
    protected int getTitleBarColor() {
        // Transparent by default, so applyStatusBarLayout paints v_b_status transparent unless a
        // screen overrides this.
        return Color.TRANSPARENT;
    }

    // ---------------------------------------------------------------- helpers

    /** Runs r on the main thread; dropped once the screen is destroyed. */
    public void post(Runnable r) {
        // Callable from any thread. After onDestroy the runnable is dropped without notice, so the
        // caller gets no callback.
        if (!destroyed) {
            handler.post(r);
        }
    }

    private void runOnMain(Runnable r) {
        // On the main thread r runs at once, so its effect is visible before the call returns.
        // From any other thread it goes through post and is dropped after onDestroy.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            post(r);
        }
    }

    /** Short message. */
    public void showMessageDialog(final String str) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so the toast does not hold on to this screen.
                Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showToastShort(String str) {
        // showToastShort and showTipMessage are aliases of the short toast.
        showMessageDialog(str);
    }

    public void showTipMessage(String str) {
        showMessageDialog(str);
    }

    /** Long message. */
    public void showToast(final String str) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void showToastMessage(String str) {
        // Alias of the long toast.
        showToast(str);
    }

    /** 网络异常 */
    public void showNetError() {
        showToast(getResources().getString(R.string.module_base_net_exception));
    }

    /** json 格式异常 */
    public void showParseError() {
        showToast(getResources().getString(R.string.module_base_json_exception));
    }

    public void showJsonError() {
        // Alias of showParseError.
        showParseError();
    }

    /** 接口返回失败 */
    public void showApiError() {
        showToast(getResources().getString(R.string.module_base_api_exception));
    }

    /** The API's own message (api_msg); the generic failure text when it has none. */
    public void showApiError(String msg) {
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the generic
        // text.
        if (TextUtils.isEmpty(msg)) {
            showApiError();
        } else {
            showToast(msg);
        }
    }

    /** A message the server sent with a failure. */
    public void showServerError(String msg) {
        // Alias of showApiError(msg).
        showApiError(msg);
    }

    /** Shows the progress dialog with the message (none when empty). */
    public void showProgressMessage(final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when it was posted, because the screen may
                // have started finishing in between. Showing a dialog then can fail with a bad
                // window token.
                if (isFinishing() || destroyed) {
                    return;
                }
                // Created once and then reused. A second call only changes the tip of the dialog
                // already showing.
                if (progressDialog == null) {
                    progressDialog = new AnimateProgressDialog(AbsActivity.this);
                }
                progressDialog.setTip(message);
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        });
    }

    public void showLoading() {
        // A null tip shows the dialog without a message.
        showProgressMessage(null);
    }

    public void showDefaultWaitProgress() {
        showProgressMessage(getResources().getString(R.string.module_base_wait));
    }

    /** A second progress dialog the caller keeps; hidden by hideAllProgress. */
    public AnimateProgressDialog showLoadingDialog(String message) {
        // Works on the calling thread, without going through runOnMain.
        if (loadingDialog == null) {
            loadingDialog = new AnimateProgressDialog(this);
        }
        loadingDialog.setTip(message);
        // The dialog is created, given its tip and returned even on a finishing screen, but it is
        // shown only while the screen is alive.
        if (!isFinishing() && !destroyed && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    public void hideProgress() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Leaves loadingDialog showing.
                dismissSafely(progressDialog);
            }
        });
    }

    public void dismissLoading() {
        hideProgress();
    }

    public void hideAllProgress() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Hides both dialogs; one that was never created is null and is skipped by
                // dismissSafely.
                dismissSafely(progressDialog);
                dismissSafely(loadingDialog);
            }
        });
    }

    private void dismissSafely(AnimateProgressDialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // A dismiss that throws, for example when the window is already gone, is logged under
            // TAG and not rethrown.
            Log.e(TAG, "dismiss: ", e);
        }
    }

    /** 隐藏软键盘 (null: nothing has the focus) */
    protected void hideKeyboard(View view) {
        SysUtil.hideSoftInput(view);
    }
}
