package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's one handler on the main thread.
 */
public final class MainHandlerProvider {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandlerProvider() {
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static Handler getMainHandler() {
        return HANDLER;
    }
}
