package com.alibaba.wukong;

import android.os.Handler;
import android.os.Looper;

/**
 * Helpers for delivering callbacks.
 */
public final class CallbackUtils {

    private CallbackUtils() {
    }

    /**
     * Posts the runnable to the main looper, also when called on the main thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
