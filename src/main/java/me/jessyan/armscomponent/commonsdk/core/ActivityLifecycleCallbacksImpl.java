/*
 * Gets each lifecycle step of the activities of an Application it is registered with and logs one
 * debug line per step: the activity's toString and the step name. It keeps no state, so the lines
 * come out in the order Android calls them. AppStartTest checks that the app has registered it.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import me.jessyan.art.utils.LogUtils;

/**
 * The common handling of every activity: each step is logged.
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared by every line, so one tag filters all activity steps in the log.
     */
    private static final String TAG = "ActivityLifecycle";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.debugInfo(TAG, activity + " - onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.debugInfo(TAG, activity + " - onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.debugInfo(TAG, activity + " - onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.debugInfo(TAG, activity + " - onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils.debugInfo(TAG, activity + " - onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Logged only when Android actually saves state, so this line is missing when an activity
        // finishes normally.
        LogUtils.debugInfo(TAG, activity + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.debugInfo(TAG, activity + " - onActivityDestroyed");
    }
}
