/*
 * Typed callback for a Boolean result. It passes the listener to TypedCallback and keeps the api,
 * adding no behavior of its own.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

public final class UserProfileBooleanCallback extends TypedCallback<Boolean> {
    private final UserProfileApi api;

    public UserProfileBooleanCallback(UserProfileApi userProfileApi, ApiEventListener apiEventListener) {
        super(apiEventListener);
        this.api = userProfileApi;
    }
}
