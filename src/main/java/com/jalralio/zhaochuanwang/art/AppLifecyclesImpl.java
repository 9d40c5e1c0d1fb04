/*
 * Holds the app's start-up work that the framework runs through its AppLifecycles hooks. Dex
 * installation happens at attach time; logging switches, CC setup and the UMGlobalHelper instance
 * follow at creation.
 */
package com.jalralio.zhaochuanwang.art;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.billy.cc.core.component.CC;
import com.jalralio.umeng.UMGlobalHelper;

import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.utils.LogUtils;

/**
 * ================================================
 * 对 {@link Application} 代理类的生命周期进行处理
 * 将 {@link Application} 的部分初始化工作放到这个实现类中
 * ================================================
 */
public class AppLifecyclesImpl implements AppLifecycles {

    /**
     * Runs before onCreate, so classes from secondary dex files can be loaded by the time the
     * setup below executes.
     */
    @Override
    public void attachBaseContext(@NonNull Context base) {
        //Dex包合并(多Dex解除65536限制)
        MultiDex.install(base);
    }

    /**
     * All CC switches are set to false before CC.init receives the application, so they are
     * already in place when it runs.
     */
    @Override
    public void onCreate(@NonNull Application application) {

        // ART 设置是否打日志
        LogUtils.setLog(false);
        // CC 设置是否打详细日志
        CC.enableVerboseLog(false);

        // 是否开启CC的debug模式
        CC.enableDebug(false);

        // CC 跨app调用开关
        CC.enableRemoteCC(false);

        //CC初始化，载入上下文
        CC.init(application);

        // 初始化友盟
        UMGlobalHelper.getInstance(application, false);

    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
