/*
 * Sends every message under one fixed tag, and the caller's tag becomes a prefix in the text, so
 * tag "Sync" with message "fail" logs "Sync: fail".
 */
package com.alibaba.alimei.restfulapi.support;

import android.util.Log;

/**
 * Log of the mail REST layer, under the tag "ARF".
 */
public final class ARFLogger {

    private static final String TAG = "ARF";

    private ARFLogger() {
    }

    public static boolean isLogI() {
        return Log.isLoggable(TAG, Log.INFO);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void e(String tag, Throwable e) {
        // In this form the caller's tag is the whole message, followed by the throwable's stack
        // trace.
        Log.e(TAG, tag, e);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(TAG, tag + ": " + msg, e);
    }
}
