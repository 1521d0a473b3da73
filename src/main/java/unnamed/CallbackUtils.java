/*
 * Skips a null callback silently, so callers may pass null when they need no answer.
 */
package unnamed;

import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * Answers a callback that the caller may leave out.
 */
public final class CallbackUtils {

    /**
     * The private constructor means only the static helper is used.
     */
    private CallbackUtils() {
    }

    public static <T> void callSuccess(DDCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}
