/*
 * Logs call traces at info level under one fixed tag. The string form prefixes the caller's tag,
 * and the throwable form logs the stack trace.
 */
package com.alibaba.alimei.restfulapi.support;

import android.util.Log;

/**
 * Trace of the REST layer's calls, under the tag "ARFTrace".
 */
public final class RFTraceUtils {

    private static final String TAG = "ARFTrace";

    private RFTraceUtils() {
    }

    public static void trace(String tag, Throwable e) {
        Log.i(TAG, tag, e);
    }

    public static void trace(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }
}
