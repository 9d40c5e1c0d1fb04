package me.jessyan.art.base.delegate;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for MVPArt's application lifecycle hook (MVPArt is not served here).
 */
public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
