package unnamed;

import android.os.Handler;

/**
 * Thread helpers.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static Handler mainHandler() {
        return MainHandlerProvider.getMainHandler();
    }
}
