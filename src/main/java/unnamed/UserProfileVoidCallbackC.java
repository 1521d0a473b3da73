/*
 * Typed callback for a Void result. It passes the listener to TypedCallback and keeps the api,
 * adding no behavior of its own.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

public final class UserProfileVoidCallbackC extends TypedCallback<Void> {
    private final UserProfileApi api;

    public UserProfileVoidCallbackC(UserProfileApi userProfileApi, ApiEventListener apiEventListener) {
        super(apiEventListener);
        this.api = userProfileApi;
    }
}
