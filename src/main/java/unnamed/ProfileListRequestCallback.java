/*
 * Passes a list result straight to the listener, and a failure's code and message, dropping the
 * Throwable. A null listener receives neither.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

import java.util.List;

public final class ProfileListRequestCallback extends RequestCallback {
    private final UserProfileApi api;
    private final ApiEventListener listener;

    public ProfileListRequestCallback(UserProfileApi api, ApiEventListener apiEventListener) {
        this.api = api;
        this.listener = apiEventListener;
    }

    @Override
    public final void onLoadSuccess(Object result) {
        // The list is forwarded as it arrives, with no conversion and no element type check.
        List results = (List) result;
        if (this.listener != null) {
            this.listener.onDataReceived(results);
        }
    }

    @Override
    public final void onException(String code, String message, Throwable e) {
        if (this.listener != null) {
            this.listener.onException(code, message);
        }
    }
}
