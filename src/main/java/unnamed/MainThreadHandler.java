package unnamed;

import android.os.Handler;

/**
 * The app's handler on the main looper.
 */
public final class MainThreadHandler {

    private MainThreadHandler() {
    }

    public static Handler getInstance() {
        return MainHandler.getInstance();
    }
}
