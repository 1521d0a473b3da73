package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's handler on the main looper.
 */
public final class MainThreadHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }

    public static Handler getInstance() {
        return HANDLER;
    }
}
