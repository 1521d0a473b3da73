package com.alibaba.wukong;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands callbacks to the UI thread.
 */
public class CallbackUtils {

    private static final Handler UI = new Handler(Looper.getMainLooper());

    /**
     * Runs at once when called on the UI thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI.post(runnable);
        }
    }
}
