/*
 * Shows the splash screen: a cached remote image when a URL is stored and the network is up, a
 * countdown label, and a tap-through to a web page when both an image URL and a link are cached.
 * SplashSpInfo supplies the cached values, and SplashPresenter drives the countdown and reports
 * each step through handleMessage. When the countdown ends, the fragment posts an
 * XViewFragmentEvent with code 1 on the activity-scoped event bus.
 */
package com.jalralio.zhaochuanwang.splash;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalralio.zhaochuanwang.R;
import com.jalralio.zhaochuanwang.XViewFragmentEvent;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.armscomponent.commonres.xview.XViewSupportFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.Preconditions;
import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

/**
 * <pre>
 *     desc    : 闪屏
 * </pre>
 */
public class SplashFragment extends XViewSupportFragment<SplashPresenter> implements IView {
    private ImageView mSplashImage;
    private TextView mTvSkip;
    /**
     * Set once a tap has opened the link; from then on jumpH5 ignores further taps.
     */
    private boolean isClickJump = false;

    public static SplashFragment newInstance() {
        Bundle args = new Bundle();
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_fragment_splash, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mSplashImage = rootView.findViewById(R.id.main_splash_ad);
        mTvSkip = rootView.findViewById(R.id.tv_skip);

        getSplashAdWidthAndHeight();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The image loads only with a non-empty stored URL and a connected network, yet the
        // countdown below starts in either case.
        if (!TextUtils.isEmpty(SplashSpInfo.getInstance().getSplashImageUrl()) && NetworkUtils.isConnected()) {

            Glide.with(this)
                    .load(SplashSpInfo.getInstance().getSplashImageUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {

                            // A failed load wipes the cached splash data, so later launches find
                            // no URL and skip the load until a new one is saved.
                            SplashSpInfo.getInstance().clear();

                            // Returning false from both callbacks keeps Glide's default handling
                            // of the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {

                            return false;
                        }
                    })
                    .into(mSplashImage);

            if (SplashSpInfo.getInstance().isAdvertising()) {

                mSplashImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpH5();
                    }
                });

            }

        }

        // The presenter receives the stored duration, a Message aimed at this fragment, and
        // whether the countdown number should be shown.
        mPresenter.showImage(SplashSpInfo.getInstance().getSplashTime(), Message.obtain(this), SplashSpInfo.getInstance().isAdvertising());
    }

    private void getSplashAdWidthAndHeight() {
        int width = SPUtils.getInstance("sp_app_data").getInt("splashImageWidth");
        // A stored width below 500, including an unset key, triggers a one-time measurement: the
        // first global layout saves the view's width and height, and the listener then removes
        // itself so later layouts don't fire it.
        if (width < 500) {
            mSplashImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int width = mSplashImage.getWidth();
                    int height = mSplashImage.getHeight();

                    SPUtils.getInstance("sp_app_data").put("splashImageWidth", width);
                    SPUtils.getInstance("sp_app_data").put("splashImageHeight", height);

                    mSplashImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * 网页活动
     */
    private void jumpH5() {
        if (!isClickJump) {
            String link = SplashSpInfo.getInstance().getSplashLink();

            // Only links starting with http, which also covers https, are opened; any other link
            // returns without setting the flag, so a later tap tries again.
            if (TextUtils.isEmpty(link) || !link.startsWith("http")) {
                return;
            }

            isClickJump = !isClickJump;
            Map<String, Object> params = new HashMap<>(16);
            params.put("title", "");
            params.put("url", link);
            // Opens the link through the ComponentApp component's JumpWeb action, with an empty
            // title.
            CC.obtainBuilder("ComponentApp").setActionName("JumpWeb").setContext(_mActivity).setParams(params).build().call();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Nullable
    @Override
    public SplashPresenter obtainPresenter() {
        return new SplashPresenter(_mActivity);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);

        // Codes come from SplashPresenter: 0 when the countdown starts, 1 on each tick, 2 when it
        // ends.
        switch (message.what) {
            case 0:
                // The label is made visible only here, and only while advertising; with a duration
                // of 5 it first shows 5.
                if (SplashSpInfo.getInstance().isAdvertising() && message.obj != null) {
                    mTvSkip.setVisibility(View.VISIBLE);
                    mTvSkip.setText("广告 " + message.obj);
                }
                break;

            case 1:
                // Ticks change only the text, not the visibility, and are skipped while obj is
                // null.
                if (message.obj != null) {
                    mTvSkip.setText("广告 " + message.obj);
                }
                break;

            case 2:
                // A detached fragment posts no event.
                if (!isDetached()) {
                    EventBusActivityScope.getDefault(_mActivity).post(new XViewFragmentEvent(1));
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public boolean onBackPressedSupport() {
        return true;
    }
}
