/*
 * Keeps an app-wide singleton and a static stack of activities that callers push, pop and remove,
 * and tracks foreground state from started and stopped counts. onCreate must run first: it applies
 * a forced language when the string resource is non-empty, publishes the instance and creates the
 * stack. The foreground and background hooks fire only when the reported activity is the stack's
 * top, so the counts and the stack order must agree.
 */
package com.bratetix.commonbase.application.abs;

import android.app.Activity;
import android.app.Application;

import com.bratetix.commonbase.R;
import com.bratetix.commonbase.fragment.LanguageHelper;

import java.util.Stack;

import lib.util.StringUtil;

public abstract class AbsApp extends Application {
    private int activityStartCount = 0;
    private boolean appInForeground = false;
    public static final String TINKER_LOADER_CLASS = "com.tencent.tinker.loader.TinkerLoader";
    private static AbsApp instance;
    /**
     * Static and created in onCreate; pushActivity, popActivity and removeActivity assume it
     * already exists.
     */
    private static Stack<Activity> activityStack;

    public static AbsApp getInstance() {
        return instance;
    }

    private void finishAllActivities() {
        while (!activityStack.isEmpty()) {
            Activity pop = activityStack.pop();
            pop.finish();
        }
    }

    /**
     * Duplicates are ignored, so an activity pushed twice through here appears only once.
     */
    public void pushActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void popActivity() {
        if (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            activity.finish();
        }
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void removeActivity(Activity activity) {
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    private void initActivityStack() {
        if (this.activityStack == null) {
            this.activityStack = new Stack<>();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String code = getResources().getString(R.string.base_force_language);
        if (!StringUtil.isEmptyOrNull(code)) {
            LanguageHelper.setLanguage(this, code);
        }
        instance = this;
        initActivityStack();
    }

    protected void onEnterForeground() {
    }

    protected void onEnterBackground() {

    }

    public void onActivityStarted(Activity activity) {
        activityStartCount++;
        if (isTopActivity(activity)) {
            if (!appInForeground) {
                appInForeground = true;
                onEnterForeground();
            }
        }
    }

    /**
     * Example: two started activities give a count of 2; stopping the top one drops it to 1, so
     * background is not entered until the count reaches 0 on a top activity.
     */
    public void onActivityStopped(Activity activity) {
        activityStartCount--;
        if (isTopActivity(activity) && appInForeground && activityStartCount == 0) {
            appInForeground = false;
            onEnterBackground();
        }
    }

    public void exitApp() {
        exitApp(true);
    }

    /**
     * A missing stack counts as top; an empty stack makes peek throw, which is logged and also
     * treated as top.
     */
    public boolean isTopActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activityStack == null) {
            return true;
        }
        try {
            if (activity == activityStack.peek()) {
                return true;
            }
        } catch (Exception e) {
            android.util.Log.e("AbsApp", e.toString());
            return true;
        }
        return false;
    }

    /**
     * Finishes every stacked activity; only a false flag also ends the process with
     * System.exit(0).
     */
    public void exitApp(boolean flag) {
        finishAllActivities();
        if (!flag) {
            System.exit(0);
        }
    }
}
