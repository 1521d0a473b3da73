package com.alibaba.android.mozisdk.utils;

import android.util.Log;

/** Stand-in of the conference SDK's logger: writes to the Android log. */
public final class DDLog {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
