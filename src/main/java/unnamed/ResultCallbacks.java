/*
 * Both helpers check the callback for null and otherwise call it directly on the current thread,
 * so the listeners in this code can pass a caller's callback on without checking it.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Delivers a result or a failure to a callback that may be null.
 */
public final class ResultCallbacks {
    private ResultCallbacks() {
    }

    public static <T> void onSuccess(Callback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public static void onException(Callback<?> callback, String code, String reason) {
        if (callback != null) {
            callback.onException(code, reason);
        }
    }
}
