/*
 * Posts the callback onto the decor view's message queue, so it runs on the main thread after work
 * already queued there. SuccessCallback adds nothing to ReadyCallback, and whenReady only
 * forwards, so both entry points behave the same.
 */
package unnamed;

import android.app.Activity;

/**
 * Runs work once an activity is ready: on the main thread, after its window is attached (shown).
 * The activity is handed to the callback.
 */
public final class ActivityCallbackHelper {

    public interface ReadyCallback {
        void onSuccess(Object data);
    }

    public interface SuccessCallback extends ReadyCallback {
    }

    private ActivityCallbackHelper() {
    }

    public static void runWhenReady(final Activity activity, final ReadyCallback callback) {
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // The data handed over is the activity itself, which the callback has to cast.
                callback.onSuccess(activity);
            }
        });
    }

    public static void whenReady(Activity activity, SuccessCallback callback) {
        runWhenReady(activity, callback);
    }
}
