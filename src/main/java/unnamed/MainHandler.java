/*
 * Single shared Handler bound to the main looper, created when the class loads, for posting work
 * to the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler.
 */
public final class MainHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {}

    public static Handler getInstance() {
        return HANDLER;
    }
}
