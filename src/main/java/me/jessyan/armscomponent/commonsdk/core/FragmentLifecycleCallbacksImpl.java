/*
 * Gets the lifecycle steps of the fragments of a FragmentManager it is registered with and logs
 * each one under one tag as the fragment's toString plus the step name. It overrides eleven of the
 * callbacks. Steps it does not override, such as onFragmentActivityCreated, keep the empty default
 * and are not logged. It holds no state, so the log order is the order in which the
 * FragmentManager calls it.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import me.jessyan.art.utils.LogUtils;

/**
 * The common handling of every fragment: each step is logged.
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Separate from the activity tag, so fragment and activity steps can be filtered apart.
     */
    private static final String TAG = "FragmentLifecycle";

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        LogUtils.debugInfo(TAG, f + " - onFragmentAttached");
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        LogUtils.debugInfo(TAG, f + " - onFragmentCreated");
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        // Comes after onCreateView has returned a non-null view. For XViewSupportFragment that is
        // the view from initView, so this line appears just before initData runs.
        LogUtils.debugInfo(TAG, f + " - onFragmentViewCreated");
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        LogUtils.debugInfo(TAG, f + " - onFragmentStarted");
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        LogUtils.debugInfo(TAG, f + " - onFragmentResumed");
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        LogUtils.debugInfo(TAG, f + " - onFragmentPaused");
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        LogUtils.debugInfo(TAG, f + " - onFragmentStopped");
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        LogUtils.debugInfo(TAG, f + " - onFragmentSaveInstanceState");
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        // Comes before onFragmentDestroyed and onFragmentDetached, so a removed fragment logs
        // view-destroyed, then destroyed, then detached.
        LogUtils.debugInfo(TAG, f + " - onFragmentViewDestroyed");
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        LogUtils.debugInfo(TAG, f + " - onFragmentDestroyed");
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        LogUtils.debugInfo(TAG, f + " - onFragmentDetached");
    }
}
