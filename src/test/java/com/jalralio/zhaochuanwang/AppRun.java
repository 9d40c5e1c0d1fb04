package com.jalralio.zhaochuanwang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.jalralio.zhaochuanwang.splash.SplashSpInfo;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would, the launcher activity of its own manifest, on a clock that the
 * tests move. Static caches outlive a Robolectric test, so each start begins with them emptied.
 */
public class AppRun {
    public static final TestScheduler CLOCK = new TestScheduler();

    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    public static void reset() {
        SPUtils.getInstance("sp_app_data").clear();
        ReflectionHelpers.setStaticField(SplashSpInfo.class, "mSplashInfo", null);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> CLOCK);
    }

    public static void advance(int seconds) {
        CLOCK.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Fragment top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
