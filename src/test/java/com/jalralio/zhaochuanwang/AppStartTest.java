/*
 * Checks the start path as Android drives it. The Application is a BaseApplication with
 * ActivityLifecycleCallbacksImpl registered, the "ComponentMain" CC component answers
 * "OpenMainActivity", and launching the launcher activity puts SplashFragment in the container.
 */
package com.jalralio.zhaochuanwang;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.billy.cc.core.component.CC;
import com.jalralio.zhaochuanwang.splash.SplashFragment;

import me.jessyan.armscomponent.commonsdk.core.ActivityLifecycleCallbacksImpl;
import me.jessyan.art.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startRunsTheConfigModuleAndOpensTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        // Reads the private list that android.app.Application keeps of its registered activity
        // callbacks, because the public API gives no way to list them.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.stream().anyMatch(c -> c instanceof ActivityLifecycleCallbacksImpl));
        // No context is set, so the call runs with the Application context.
        assertTrue(CC.obtainBuilder("ComponentMain").setActionName("OpenMainActivity").build().call().isSuccess());

        // Launches from the manifest's launcher intent, so this also fails if MainActivity is not
        // the launcher.
        MainActivity activity = AppRun.launch();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SplashFragment);
    }
}
