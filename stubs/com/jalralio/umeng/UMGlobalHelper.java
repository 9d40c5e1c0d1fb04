package com.jalralio.umeng;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics wrapper: analytics is not rebuilt here, so it records nothing.
 */
public class UMGlobalHelper {
    private static UMGlobalHelper instance;

    public static synchronized UMGlobalHelper getInstance(Context context, boolean debug) {
        if (instance == null) {
            instance = new UMGlobalHelper();
        }
        return instance;
    }
}
