package me.jessyan.art.utils;

import android.util.Log;

/**
 * Stand-in for MVPArt's log helper: writes to logcat while logging is on.
 */
public class LogUtils {
    private static boolean isLog = true;

    public static void setLog(boolean log) {
        isLog = log;
    }

    public static void debugInfo(String tag, String msg) {
        if (isLog) {
            Log.d(tag, msg);
        }
    }

    public static void debugLongInfo(String tag, String msg) {
        debugInfo(tag, msg);
    }
}
