/*
 * Forwards a string result, or a failure's code and message, to the listener through
 * ListenerNotifier; the Throwable is not passed on.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

public final class StringRequestCallback extends RequestCallback {
    private final UserProfileApi api;
    private final ApiEventListener listener;

    public StringRequestCallback(UserProfileApi api, ApiEventListener apiEventListener) {
        this.api = api;
        this.listener = apiEventListener;
    }

    @Override
    public final void onLoadSuccess(Object result) {
        // The cast throws a ClassCastException if the result is not a String.
        ListenerNotifier.notifyData(this.listener, (String) result);
    }

    @Override
    public final void onException(String code, String message, Throwable e) {
        ListenerNotifier.notifyException(this.listener, code, message);
    }
}
