/*
 * runOnUiThread is the path for every delivery: onException wraps the callback in a Runnable and
 * hands it there. The main-looper Handler is made lazily on the first call from another thread and
 * then shared.
 */
package com.alibaba.wukong;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers callbacks on the main thread.
 */
public final class CallbackUtils {

    private static Handler sMainHandler;

    private CallbackUtils() {
    }

    /** Runs at once when already on the main thread, else posts to the main looper. */
    public static void runOnUiThread(Runnable runnable) {
        // Called on the main thread, the runnable runs before this returns, so a caller must not
        // count on it running later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        synchronized (CallbackUtils.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(runnable);
    }

    /** Fails the callback on the main thread; a null callback is ignored. */
    public static void onException(final Callback<?> callback, final String code, final String reason) {
        if (callback == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onException(code, reason);
            }
        });
    }
}
