/*
 * Plugs this app's hooks into the framework. It leaves the global options untouched and registers
 * one application, one activity and one fragment lifecycle callback object; AppLifecyclesImpl's
 * start-up work reaches the framework through the application list.
 */
package com.jalralio.zhaochuanwang.art;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.core.ActivityLifecycleCallbacksImpl;
import me.jessyan.armscomponent.commonsdk.core.FragmentLifecycleCallbacksImpl;
import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.integration.ConfigModule;

/**
 * ================================================
 * 这里可以给框架配置一些参数, 此类必须实现 {@link ConfigModule} 接口
 * ================================================
 */
public final class GlobalConfiguration implements ConfigModule {

  /**
   * Adds nothing to the builder, so the framework's GlobalConfigModule defaults apply unchanged.
   */
  @Override
  public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

  }

  /**
   * A fresh AppLifecyclesImpl is created here; its MultiDex install and CC setup only run because
   * it is added to this list.
   */
  @Override
  public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
    //通过这种方式向框架注入一个或多个 "实现了 AppLifecycles 接口的对象", 框架会执行这些对象的接口方法
    lifecycles.add(new AppLifecyclesImpl());
  }

  /**
   * The activity and fragment callback implementations come from the shared commonsdk module, not
   * from this app's package.
   */
  @Override
  public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    //通过这种方式向框架注入一个或多个 "实现了 ActivityLifecycleCallbacks 接口的对象", 框架会执行这些对象的接口方法
    lifecycles.add(new ActivityLifecycleCallbacksImpl());
  }

  @Override
  public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
    //通过这种方式向框架注入一个或多个 "实现了 FragmentLifecycleCallbacks 接口的对象", 框架会执行这些对象的接口方法
    lifecycles.add(new FragmentLifecycleCallbacksImpl());
  }
}
