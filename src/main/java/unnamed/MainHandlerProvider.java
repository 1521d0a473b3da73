package unnamed;

import android.os.Handler;

/**
 * The app's one handler on the main thread.
 */
public final class MainHandlerProvider {
    private MainHandlerProvider() {
    }

    public static Handler getHandler() {
        return MainHandler.getInstance();
    }

    public static Handler getMainHandler() {
        return MainHandler.getInstance();
    }
}
