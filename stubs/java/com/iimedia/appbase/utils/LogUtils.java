package com.iimedia.appbase.utils;

import android.util.Log;

/** Stand-in for the maker's base library (not served): logs through android.util.Log. */
public class LogUtils {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
