/*
 * A process-wide level filter: i writes only when the level is at or below Log.INFO, while e
 * always writes. initPushTrace sets the level in the same way and also turns on pushTrace.
 */
package com.selrovel.protocol.android.log;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executor;

/**
 * The protocol client's log: lines from the level set at init go to the Android log.
 */
public class TraceLogger {

    public static final String TAG = "LWP";

    public static int level = Log.INFO;
    public static boolean pushTrace;

    public static void init(Context context, Executor executor, int level) {
        TraceLogger.level = level;
    }

    public static void initPushTrace(Context context, Executor executor, int level) {
        init(context, executor, level);
        pushTrace = true;
    }

    public static void i(String msg) {
        // Android priorities grow with severity. With level Log.WARN (5), the check 5 <= 4 fails
        // and info lines are dropped.
        if (level <= Log.INFO) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
