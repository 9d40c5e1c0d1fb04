/*
 * Drives the start flow on AppRun's test clock, advancing virtual seconds and idling the main
 * looper. It covers a first start from splash through the three-page guide to the empty main
 * screen, and a start with the guide already seen going from splash straight to the main screen.
 * It also covers the advert countdown shown on tv_skip and back being consumed on both the splash
 * and the guide.
 */
package com.jalralio.zhaochuanwang;

import static com.jalralio.zhaochuanwang.AppRun.advance;
import static com.jalralio.zhaochuanwang.AppRun.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalralio.zhaochuanwang.splash.GuideFragment;
import com.jalralio.zhaochuanwang.splash.SplashFragment;
import com.jalralio.zhaochuanwang.splash.SplashSpInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    @Before
    public void setUp() {
        // Clears the store and the cached splash info and routes the computation scheduler to the
        // test clock, so advance() controls the splash timer.
        AppRun.reset();
    }

    @Test
    public void firstStartGoesFromSplashThroughGuideToMainScreen() {
        MainActivity activity = AppRun.launch();
        assertTrue(top(activity) instanceof SplashFragment);
        // Without an advert the skip text stays hidden.
        assertFalse(activity.findViewById(R.id.tv_skip).isShown());

        // Five seconds is the default splash time. Ending the splash posts type 1, and with the
        // guide flag unset that opens the guide.
        advance(5);
        assertTrue(top(activity) instanceof GuideFragment);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        View start = activity.findViewById(R.id.btn_start);
        List<Boolean> startShown = new ArrayList<>();
        // Visits each page without animation and records whether the start button shows. It must
        // appear only on the last of the three pages.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            startShown.add(start.isShown());
        }
        assertEquals(Arrays.asList(false, false, true), startShown);

        start.performClick();
        // Runs the pending work on the main looper so the fragment removal is committed before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtils.getInstance("sp_app_data").getBoolean("spIsGuide"));
        assertNull(top(activity));
    }

    @Test
    public void savedGuideGoesFromSplashToMainScreen() {
        SPUtils.getInstance("sp_app_data").put("spIsGuide", true);
        MainActivity activity = AppRun.launch();
        // At 4 of 5 seconds the splash is still on top; one more second ends it, and because the
        // flag is set the container is emptied without showing the guide.
        advance(4);
        assertTrue(top(activity) instanceof SplashFragment);
        advance(1);
        assertNull(top(activity));
    }

    @Test
    public void advertisingSplashCountsDownOnTvSkip() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // No active network. With the URL stored, the skip countdown still shows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashSpInfo.getInstance().setSplashImageUrl("http://127.0.0.1:1/ad.png").setSplashLink("https://example.org/");
        TextView skip = AppRun.launch().findViewById(R.id.tv_skip);
        assertTrue(skip.isShown());
        // The countdown starts at the 5-second splash time and drops by one each virtual second.
        assertEquals("广告 5", skip.getText().toString());
        advance(1);
        assertEquals("广告 4", skip.getText().toString());
    }

    @Test
    public void backIsConsumedOnSplashAndGuide() {
        MainActivity activity = AppRun.launch();
        // Back on the splash must be consumed, so the activity does not finish; the same holds on
        // the guide after five seconds.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        advance(5);
        assertTrue(top(activity) instanceof GuideFragment);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
