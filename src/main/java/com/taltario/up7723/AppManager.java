/*
 * Tracks live activities as lifecycle callbacks arrive, keeping the most recently resumed one on
 * top of a stack and mirroring it into MyApplication.topActivity. MyApplication registers the one
 * shared instance in onCreate, so any activity created before that is never pushed. Only the
 * created, resumed and destroyed callbacks change state; the other callbacks do nothing.
 */
package com.taltario.up7723;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * 记录已打开的 Activity，栈顶为当前页面
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.push(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Moves a resumed activity to the top only when it is already tracked, so an untracked
        // activity is not added, though it still becomes topActivity.
        if (activities.remove(activity)) {
            activities.push(activity);
        }
        MyApplication.topActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        // Falls back to whatever is now on top of the stack, or null when the stack is empty.
        if (MyApplication.topActivity == activity) {
            MyApplication.topActivity = getTopActivity();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
