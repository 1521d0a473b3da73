package unnamed;

import android.os.Handler;

/**
 * The main-thread handler under the Marvel encoder's name; see MainHandlerProvider.
 */
public final class UiThreadHandler {

    private UiThreadHandler() {
    }

    public static Handler getInstance() {
        return MainHandlerProvider.getHandler();
    }
}
