/*
 * Forwards data or an error to an ApiEventListener at once, on the caller's thread, and skips a
 * null listener.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Calls a listener on the current thread; a null listener is skipped.
 */
public final class ListenerNotifier {
    private ListenerNotifier() {
    }

    public static void notifyData(ApiEventListener listener, Object data) {
        if (listener != null) {
            listener.onDataReceived(data);
        }
    }

    public static void notifyException(ApiEventListener listener, String code, String reason) {
        if (listener != null) {
            listener.onException(code, reason);
        }
    }
}
