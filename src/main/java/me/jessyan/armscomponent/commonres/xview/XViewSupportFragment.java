/*
 * Turns the fragment callbacks into a fixed order of hooks for subclasses. onAttach caches the
 * activity, and onCreate asks for the presenter. onCreateView delegates to initView, and
 * onViewCreated then calls initData once that view exists. Each resume calls onSupportVisible.
 * onDestroy ends the presenter and drops it. MainActivity asks onBackPressedSupport before its own
 * back handling.
 */
package me.jessyan.armscomponent.commonres.xview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import me.jessyan.art.mvp.IPresenter;

/**
 * Base of the app's fragments: builds the view with initView, fills it with initData, and keeps
 * the presenter from obtainPresenter for the fragment's life.
 */
public abstract class XViewSupportFragment<P extends IPresenter> extends Fragment {
    /**
     * Null until onAttach, so code that uses it, such as initImmersionBar, must run after attach.
     */
    protected Activity _mActivity;
    /**
     * May stay null because obtainPresenter is nullable; onDestroy checks for that.
     */
    protected P mPresenter;

    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * Runs after initView's view has become the fragment's view, so views can be looked up from it
     * here.
     */
    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Nullable
    public abstract P obtainPresenter();

    public abstract void setData(@Nullable Object data);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = obtainPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, not only the first one, so code placed here must tolerate running
        // repeatedly.
        onSupportVisible();
    }

    public void onSupportVisible() {
    }

    /**
     * Returns true when the fragment consumed back.
     */
    public boolean onBackPressedSupport() {
        // False by default, which lets the activity handle back.
        return false;
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    public void initImmersionBar() {
        // The translucent-status flag goes on the whole activity window and stays there, so it
        // also affects later fragments in the same activity.
        _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Cleared so that no code running after destruction reaches a presenter that has already
        // been destroyed.
        mPresenter = null;
        super.onDestroy();
    }
}
