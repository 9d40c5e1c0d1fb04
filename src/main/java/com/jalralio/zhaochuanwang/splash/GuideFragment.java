/*
 * Shows a swipeable guide built from three bundled images and a start button that appears only on
 * the last page. initView binds the button and the ViewPager, initData builds one ImageView per
 * image for GuideAdapter, and GuideListener toggles the button as pages change. Pressing start
 * stores spIsGuide as true in sp_app_data and posts an XViewFragmentEvent with code 2 on the
 * activity-scoped event bus.
 */
package com.jalralio.zhaochuanwang.splash;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalralio.zhaochuanwang.R;
import com.jalralio.zhaochuanwang.XViewFragmentEvent;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonres.xview.XViewSupportFragment;
import me.jessyan.art.mvp.IPresenter;
import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 *     desc    : 引导页
 * </pre>
 */
public class GuideFragment extends XViewSupportFragment {
    /**
     * Page count and page order come from this array; three entries give pages 0 to 2.
     */
    private final int[] mImageIds = new int[]{R.mipmap.image_guide_1, R.mipmap.image_guide_2, R.mipmap.image_guide_3};
    private GuideAdapter mGuideAdapter;
    /**
     * Filled once in initData and shared by the adapter and the listener, which both index it by
     * page position.
     */
    private ArrayList<ImageView> mImageViewList;
    private TextView btnStart;
    private ViewPager viewpager;

    public static GuideFragment newInstance() {
        Bundle args = new Bundle();
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_fragment_guide, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        btnStart = rootView.findViewById(R.id.btn_start);
        viewpager = rootView.findViewById(R.id.viewpager);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the event is posted, so anything reacting to the
                // event can already read it.
                SPUtils.getInstance("sp_app_data").put("spIsGuide", true);
                EventBusActivityScope.getDefault(_mActivity).post(new XViewFragmentEvent(2));
            }
        });
    }

    /**
     * Uses viewpager, so it relies on initView having bound it first.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mImageViewList = new ArrayList<>();
        for (int i = 0; i < mImageIds.length; i++) {
            ImageView imageView = new ImageView(_mActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // From API 21 the drawable is loaded through the activity's getDrawable; older
            // versions use setImageResource with the same id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setImageDrawable(getActivity().getDrawable(mImageIds[i]));
            } else {
                imageView.setImageResource(mImageIds[i]);
            }
            mImageViewList.add(imageView);
        }
        mGuideAdapter = new GuideAdapter();
        viewpager.setAdapter(mGuideAdapter);
        viewpager.addOnPageChangeListener(new GuideListener());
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
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Reports the back press as handled, so back does not leave the guide.
        return true;
    }

    /**
     * Pages are the prebuilt ImageViews themselves, so each view is its own page key:
     * instantiateItem adds and returns it, isViewFromObject compares by identity, and destroyItem
     * removes it so it can be added again when the page returns.
     */
    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageViewList.size();
        }

        @NotNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mImageViewList.get(position));
            return mImageViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class GuideListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Compared with the last index of the list: with three images, position 2 shows the
            // button, and any other position hides it while keeping its space in the layout.
            if (position == mImageViewList.size() - 1) {
                btnStart.setVisibility(View.VISIBLE);
            } else {
                btnStart.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
