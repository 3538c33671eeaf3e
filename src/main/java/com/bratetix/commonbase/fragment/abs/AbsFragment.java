/*
 * Base fragment that splits setup across the main thread and a background thread. onCreateView
 * runs the early hooks, inflates the layout and sizes status bar views; onViewCreated then submits
 * onBackgroundWork to a single-thread executor, whose runnable messages a handler that calls
 * performInit back on the main thread. performInit runs the remaining hooks and, using flags
 * shared with onResume and setUserVisibleHint, decides when onDataVisible and onVisibleLazy fire.
 * onDestroyView resets those flags so a recreated view repeats the whole sequence, and onDestroy
 * drops pending messages and stops the executor.
 */
package com.bratetix.commonbase.fragment.abs;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bratetix.commonbase.R;
import com.bratetix.commonbase.activity.abs.AbsActivity;
import com.bratetix.commonbase.dialog.progress.AnimateProgressDialog;
import com.bratetix.commonbase.tracker.ActivityTracker;
import com.bratetix.commonbase.widget.view.StatusBarView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.DisplayUtil;
import lib.util.StringUtil;
import lib.util.SysUtil;

public abstract class AbsFragment extends Fragment {
    protected final static String TAG = "AbsFragment";
    /**
     * One thread, so background work from successive view creations runs in order.
     */
    private ExecutorService executor;
    /**
     * Package-private so InitRunnable can send through it; created on the main thread in
     * startBackgroundInit, so its messages are handled there.
     */
    FragmentHandler handler;
    /**
     * -1 means no layout is inflated; rootView then stays whatever setRootView last set, or null.
     */
    private int layoutResId = -1; // 布局文件
    private View rootView; // view

    /**
     * Gates performInit: cleared in onDestroyView so an init message arriving after the view is
     * gone does nothing.
     */
    private boolean viewCreated; // view创建标志
    private Bundle savedState;
    /**
     * Protected so subclasses can check it; true after onCreateView and after an initialized
     * resume, false after onPause.
     */
    protected boolean viewActive; // view状态标志

    private boolean dataLoaded = false;// 数据已加载标志
    /**
     * Becomes true at the end of performInit; until then onResume only records resumed and
     * returns.
     */
    private boolean hasInitialized = false;// 是否已经准备好
    private boolean resumed = false; // Activity onResume 状态
    /**
     * When false, performInit calls onDataVisible even if the page has not yet been reported
     * visible.
     */
    private boolean refreshOnResume = true;
    /**
     * True until the first setUserVisibleHint(true) after each view creation; onDestroyView sets
     * it back.
     */
    private boolean firstVisibleHint = true;// 第一次用户可见


    /**
     * The handler is created here, on the main thread, rather than in InitRunnable, because it
     * must be bound to the main thread's looper.
     */
    private void startBackgroundInit() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        if (handler == null) {
            handler = new FragmentHandler(this);
        }
        executor.submit(new InitRunnable(this));
    }


    /**
     * Runs on the main thread for each init message and does nothing if the view was destroyed
     * before the message arrived. The hook order differs from AbsDialog: onInitCommon comes after
     * onPostLoad here.
     */
    public void performInit() {
        if (!viewCreated) {
            return;
        }
        onPreLoad(savedState);
        onFindViews(savedState);
        onPrepareData(savedState);
        onPostLoad(savedState);
        onInitCommon(savedState);
        onInitData(savedState);
        onAfterInflate(savedState);
        onInitExtras(savedState);
        onSetupListeners(savedState);
        onInitContent(savedState);
        // 已准备好
        dataLoaded = true;
        // 判断用户是否可见
        if (dataLoaded && (!firstVisibleHint || refreshOnResume == false)) {
            // dataLoaded is already true, so the other half decides: a page already shown by
            // setUserVisibleHint has firstVisibleHint false and gets onDataVisible now, while an
            // unseen page with refreshOnResume true waits until setUserVisibleHint calls it.
            onDataVisible();
        }
        hasInitialized = true;
        // If onResume came before initialization finished it returned early, so the missed
        // onVisibleLazy is delivered here.
        if (resumed) {
            onVisibleLazy();
        }
    }


    /**
     * Searches rootView for a fixed set of ids; each StatusBarView found is initialized with the
     * status color, the status bar height and the extra dimension, and each plain spacer found
     * gets height statusH + more. Example: statusH 63 and more 12 give spacers of 75 px. Only
     * v_b_status also takes the status color as background. With no rootView every lookup returns
     * null and nothing changes.
     */
    protected final void applyStatusBarLayout() {
        int statusH = DisplayUtil.getStatusBarHeight(getActivity());
        int more = getResources().getDimensionPixelSize(R.dimen.module_base_status_h_extra);
        StatusBarView statusBarView = findViewById(R.id.statusBarView);
        if (statusBarView != null) {
            statusBarView.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_black = findViewById(R.id.statusBarView_black);
        if (statusBarView_black != null) {
            statusBarView_black.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_trans = findViewById(R.id.statusBarView_trans);
        if (statusBarView_trans != null) {
            statusBarView_trans.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_trans_0 = findViewById(R.id.statusBarView_trans_0);
        if (statusBarView_trans_0 != null) {
            statusBarView_trans_0.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_trans_1 = findViewById(R.id.statusBarView_trans_1);
        if (statusBarView_trans_1 != null) {
            statusBarView_trans_1.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_trans_2 = findViewById(R.id.statusBarView_trans_2);
        if (statusBarView_trans_2 != null) {
            statusBarView_trans_2.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_trans_noextra = findViewById(R.id.statusBarView_trans_noextra);
        if (statusBarView_trans_noextra != null) {
            statusBarView_trans_noextra.initStatusBar(getStatusBarColor(), statusH, more);
        }

        StatusBarView statusBarView_trans_noextra_0 = findViewById(R.id.statusBarView_trans_noextra_0);
        if (statusBarView_trans_noextra_0 != null) {
            statusBarView_trans_noextra_0.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_trans_nofore = findViewById(R.id.statusBarView_trans_nofore);
        if (statusBarView_trans_nofore != null) {
            statusBarView_trans_nofore.initStatusBar(getStatusBarColor(), statusH, more);
        }
        View v_b_status = findViewById(R.id.v_b_status);
        int fullH = statusH + more;
        if (v_b_status != null) {
            ViewGroup.LayoutParams layoutParams = v_b_status.getLayoutParams();
            layoutParams.height = fullH;
            v_b_status.setLayoutParams(layoutParams);
            v_b_status.setBackgroundColor(getStatusBarColor());
        }

        View v_b_status_trans = findViewById(R.id.v_b_status_trans);
        if (v_b_status_trans != null) {
            ViewGroup.LayoutParams layoutParams = v_b_status_trans.getLayoutParams();
            layoutParams.height = fullH;
            v_b_status_trans.setLayoutParams(layoutParams);
        }
        View v_b_status_trans_0 = findViewById(R.id.v_b_status_trans_0);
        if (v_b_status_trans_0 != null) {
            ViewGroup.LayoutParams layoutParams = v_b_status_trans_0.getLayoutParams();
            layoutParams.height = fullH;
            v_b_status_trans_0.setLayoutParams(layoutParams);
        }
        View v_b_status_trans_1 = findViewById(R.id.v_b_status_trans_1);
        if (v_b_status_trans_1 != null) {
            ViewGroup.LayoutParams layoutParams = v_b_status_trans_1.getLayoutParams();
            layoutParams.height = fullH;
            v_b_status_trans_1.setLayoutParams(layoutParams);
        }
        View v_b_status_trans_2 = findViewById(R.id.v_b_status_trans_2);
        if (v_b_status_trans_2 != null) {
            ViewGroup.LayoutParams layoutParams = v_b_status_trans_2.getLayoutParams();
            layoutParams.height = fullH;
            v_b_status_trans_2.setLayoutParams(layoutParams);
        }
    }

    /**
     * 对给定 view 内的状态栏控件做同样设置
     */
    protected final void applyStatusBarToView(View view) {
        // Mirrors applyStatusBarLayout but searches the given view instead of rootView, so views
        // outside rootView can receive the same heights and colors.
        int statusH = DisplayUtil.getStatusBarHeight(getActivity());
        int more = getResources().getDimensionPixelSize(R.dimen.module_base_status_h_extra);
        StatusBarView statusBarView = (StatusBarView) view.findViewById(R.id.statusBarView);
        if (statusBarView != null) {
            statusBarView.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_black = (StatusBarView) view.findViewById(R.id.statusBarView_black);
        if (statusBarView_black != null) {
            statusBarView_black.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_trans = (StatusBarView) view.findViewById(R.id.statusBarView_trans);
        if (statusBarView_trans != null) {
            statusBarView_trans.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_trans_0 = (StatusBarView) view.findViewById(R.id.statusBarView_trans_0);
        if (statusBarView_trans_0 != null) {
            statusBarView_trans_0.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_trans_1 = (StatusBarView) view.findViewById(R.id.statusBarView_trans_1);
        if (statusBarView_trans_1 != null) {
            statusBarView_trans_1.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_trans_2 = (StatusBarView) view.findViewById(R.id.statusBarView_trans_2);
        if (statusBarView_trans_2 != null) {
            statusBarView_trans_2.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_trans_noextra = (StatusBarView) view.findViewById(R.id.statusBarView_trans_noextra);
        if (statusBarView_trans_noextra != null) {
            statusBarView_trans_noextra.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_trans_noextra_0 = (StatusBarView) view.findViewById(R.id.statusBarView_trans_noextra_0);
        if (statusBarView_trans_noextra_0 != null) {
            statusBarView_trans_noextra_0.initStatusBar(getStatusBarColor(), statusH, more);
        }
        StatusBarView statusBarView_trans_nofore = (StatusBarView) view.findViewById(R.id.statusBarView_trans_nofore);
        if (statusBarView_trans_nofore != null) {
            statusBarView_trans_nofore.initStatusBar(getStatusBarColor(), statusH, more);
        }
        View v_b_status = view.findViewById(R.id.v_b_status);
        int fullH = statusH + more;
        if (v_b_status != null) {
            ViewGroup.LayoutParams layoutParams = v_b_status.getLayoutParams();
            layoutParams.height = fullH;
            v_b_status.setLayoutParams(layoutParams);
            v_b_status.setBackgroundColor(getStatusBarColor());
        }
        View v_b_status_trans = view.findViewById(R.id.v_b_status_trans);
        if (v_b_status_trans != null) {
            ViewGroup.LayoutParams layoutParams = v_b_status_trans.getLayoutParams();
            layoutParams.height = fullH;
            v_b_status_trans.setLayoutParams(layoutParams);
        }
        View v_b_status_trans_0 = view.findViewById(R.id.v_b_status_trans_0);
        if (v_b_status_trans_0 != null) {
            ViewGroup.LayoutParams layoutParams = v_b_status_trans_0.getLayoutParams();
            layoutParams.height = fullH;
            v_b_status_trans_0.setLayoutParams(layoutParams);
        }
        View v_b_status_trans_1 = view.findViewById(R.id.v_b_status_trans_1);
        if (v_b_status_trans_1 != null) {
            ViewGroup.LayoutParams layoutParams = v_b_status_trans_1.getLayoutParams();
            layoutParams.height = fullH;
            v_b_status_trans_1.setLayoutParams(layoutParams);
        }
        View v_b_status_trans_2 = view.findViewById(R.id.v_b_status_trans_2);
        if (v_b_status_trans_2 != null) {
            ViewGroup.LayoutParams layoutParams = v_b_status_trans_2.getLayoutParams();
            layoutParams.height = fullH;
            v_b_status_trans_2.setLayoutParams(layoutParams);
        }
    }


    /**
     * 网络异常
     */
    public void showNetworkException() {
        // Shown through showToastLong, so it needs an AbsActivity host.
        String str = getResources().getString(R.string.module_base_net_exception);
        showToastLong(str);
    }

    /**
     * json 格式异常 异常
     */
    public void showJsonException(String json) {
        // Only a null or empty json selects the resource message; any other input passes an empty
        // string to showToastLong.
        if (StringUtil.isEmptyOrNull(json)) {
            String str = getResources().getString(R.string.module_base_json_exception);
            showToastLong(str);
        } else {
            String str = "";
            showToastLong(str);
        }
    }

    /**
     * Must be called before onCreateView, since the id is read only there.
     */
    protected void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hook receives the arguments bundle, not saved state, and is skipped when no
        // arguments were set.
        if (getArguments() != null) {
            onReadArguments(getArguments());
        }
    }

    /**
     * onInitWidgets runs before inflation, so on a first creation rootView is still null and
     * findViewById returns null there unless setRootView was called earlier.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // 前期控件创建准备
        onPreInflate(savedInstanceState);
        // 可初始化控件关联
        onInitWidgets(savedInstanceState);
        if (layoutResId != -1) {
            rootView = inflater.inflate(layoutResId, container, false);
        }
        // 控件关联后的ui设置
        onSetupUi(savedInstanceState);
        // Needs rootView, so it runs after inflation and after onSetupUi has had its chance to
        // call setRootView.
        applyStatusBarLayout();
        // view状态可用
        viewActive = true;
        // May return null when neither a layout id nor a root view was provided.
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Drops a pending init message and any runnables queued by postToHandler so they do
            // not run after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        ActivityTracker.untrack(this.getClass());
        if (executor != null) {
            // shutdown stops new submissions and shutdownNow then attempts to interrupt a running
            // onBackgroundWork; the field is cleared so a later startBackgroundInit builds a new
            // executor.
            executor.shutdown();
            executor.shutdownNow();
            executor = null;
        }
        super.onDestroy();
    }

    /**
     * Resets the init and visibility flags so the next onViewCreated repeats background init,
     * performInit and first-visible handling; resumed and viewActive are left as they are.
     */
    @Override
    public void onDestroyView() {
        // view状态原始化，view不可用
        viewCreated = false;
        // 数据未准备好
        dataLoaded = false;
        hasInitialized = false;
        // 第一次用户可见
        firstVisibleHint = true;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewActive = false;
    }

    /**
     * Final so subclasses react through onVisibleLazy; before performInit has finished it only
     * records resumed, and performInit delivers the call.
     */
    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        if (!hasInitialized) {
            return;
        }
        viewActive = true;
        onVisibleLazy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 保存数据
        savedState = savedInstanceState;
        // view创建状态
        viewCreated = true;
        // 后台执行onBackgroundWork
        startBackgroundInit();
    }

    /**
     * Example: the first true hint clears firstVisibleHint, calls onFirstVisible, then
     * onDataVisible only if performInit already set dataLoaded; otherwise performInit calls
     * onDataVisible when it finishes. onVisible follows on every true hint and onInvisible on
     * every false one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisibleHint) {
                firstVisibleHint = false;
                onFirstVisible();
                if (dataLoaded && firstVisibleHint == false) {
                    onDataVisible();
                }
            }
            onVisible();
        } else {
            onInvisible();
        }
    }


    /**
     * Shows the host's message dialog, not a toast; a non-AbsActivity or detached host causes an
     * exception that is caught and logged.
     */
    public void showToastShort(String str) {
        try {
            ((AbsActivity) getActivity()).showMessageDialog(str);
        } catch (Exception e) {
            Log.e(TAG, "showToastShort: ", e);
        }
    }

    public void showToastLong(String str) {
        try {
            ((AbsActivity) getActivity()).showToast(str);
        } catch (Exception e) {
            Log.e(TAG, "showToastLong: ", e);
        }
    }

    /**
     * 显示进度条
     */
    public void showProgress(String message) {
        try {
            ((AbsActivity) getActivity()).showProgressMessage(message);
        } catch (Exception e) {
            Log.e(TAG, "showProgress: ", e);
        }
    }

    /**
     * Returns null when the host is not an AbsActivity or the call fails.
     */
    public AnimateProgressDialog getProgressDialog(String message) {
        try {
            return ((AbsActivity) getActivity()).showLoadingDialog(message);
        } catch (Exception e) {
            Log.e(TAG, "getProgressDialog: ", e);
        }
        return null;
    }

    /**
     * 取消进度
     */
    public void dismissProgress() {
        try {
            ((AbsActivity) getActivity()).hideProgress();
        } catch (Exception e) {
            Log.e(TAG, "dismissProgress: ", e);
        }
    }

    /**
     * Calls the host's hideAllProgress, unlike dismissProgress, which calls hideProgress.
     */
    public void dismissProgressDialog() {
        try {
            ((AbsActivity) getActivity()).hideAllProgress();
        } catch (Exception e) {
            Log.e(TAG, "dismissProgress: ", e);
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftInput(View v) {
        SysUtil.hideSoftInput(v);
    }

    /**
     * 当页面第一次对用户可见时被调用
     */
    public void onFirstVisible() {

    }

    /**
     * 页面对用户可见时回调
     */
    public void onVisible() {

    }

    /**
     * 每次页面不可见时被调用
     */
    public void onInvisible() {

    }

    /**
     * 每次页面Resume时候被调用
     */
    protected void onVisibleLazy() {

    }

    /**
     * 已准备好，可在该方法刷新页面数据
     * onInitContent 方法后执行
     */
    public void onDataVisible() {
    }

    /**
     * 子线程执行
     */
    protected void onBackgroundWork() {
    }

    /**
     * 默认状态栏颜色
     */
    protected int getStatusBarColor() {
        // Zero alpha, so status bar views are transparent unless a subclass overrides this.
        return Color.parseColor("#00000000");
    }

    /**
     * 是否刷新页面数据
     *
     * @param flag true刷新，fals不刷新
     */
    public void setRefreshOnResume(boolean flag) {
        this.refreshOnResume = flag;
    }

    protected void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Unchecked cast: a mismatched target type fails at the caller's assignment, not here; returns
     * null until a root view exists.
     */
    protected final <T extends View> T findViewById(@IdRes int resId) {
        return rootView == null ? null : (T) rootView.findViewById(resId);
    }


    /**
     * 延迟执行
     *
     * @param delay 延迟时间 ms
     */
    protected final void postToHandler(Runnable r, long delay) { //主线程中执行
        // Before onViewCreated the handler is null and the runnable is silently dropped. Posted
        // runnables run as message callbacks, so they do not reach handleMessage and never trigger
        // performInit.
        if (handler != null) {
            if (delay <= 0) {
                handler.post(r);
            } else {
                handler.postDelayed(r, delay);
            }
        }
    }

    /**
     * 添加任务
     */
    protected final void postToHandler(Runnable r) {
        postToHandler(r, 0);
    }

    /**
     * 前期控件创建准备
     */
    protected void onPreInflate(Bundle savedInstanceState) {
    }


    /**
     * First hook of performInit, run on the main thread after onBackgroundWork has returned.
     */
    protected void onPreLoad(Bundle savedInstanceState) {
    }

    /**
     * 关联控件信息
     */
    protected abstract void onFindViews(Bundle savedInstanceState);

    /**
     * 准备数据
     */
    protected void onPrepareData(Bundle savedInstanceState) {

    }

    protected void onPostLoad(Bundle savedInstanceState) {

    }

    /**
     * 子view初始化
     */
    protected abstract void onInitWidgets(Bundle savedInstanceState);


    /**
     * 控件关联后的ui设置
     */
    protected void onSetupUi(Bundle savedInstanceState) {

    }

    /**
     * 其它初始化
     */
    protected void onInitExtras(Bundle savedInstanceState) {

    }

    /**
     * 初始化操作
     */
    protected void onInitCommon(Bundle savedInstanceState) {
    }

    protected void onInitData(Bundle savedInstanceState) {

    }

    protected void onAfterInflate(Bundle savedInstanceState) {

    }

    /**
     * 监听事件绑定
     */
    protected void onSetupListeners(Bundle savedInstanceState) {

    }

    /**
     * 刷新页面
     */
    protected abstract void onInitContent(Bundle savedInstanceState);

    protected void onReadArguments(Bundle savedInstanceState) {

    }


}
