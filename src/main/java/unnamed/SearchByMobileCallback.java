/*
 * Handles a search by mobile and carries a request timeout into the request builder. onLoadSuccess
 * converts the returned model through fromIDLModelSafe with a SearchByMobileListener, which
 * forwards the profile to the listener field.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.selrovel.protocol.core.Request;

final class SearchByMobileCallback extends TransformingCallback {
    final UserProfileApi api;
    final ApiEventListener listener;
    /**
     * Set once by the constructor and read each time getRequestBuilder runs. A value of 0 leaves
     * the builder as it is, while 5000 leads to timeout(5000).
     */
    final int requestTimeout;

    SearchByMobileCallback(UserProfileApi userProfileApi, ApiEventListener apiEventListener, ApiEventListener outerListener, int requestTimeout) {
        super(apiEventListener);
        this.api = userProfileApi;
        this.listener = outerListener;
        this.requestTimeout = requestTimeout;
    }

    @Override
    public final void onLoadSuccess(Object obj) {
        UserProfileObject.fromIDLModelSafe((UserProfileModel) obj, new SearchByMobileListener(this));
    }

    // A positive timeout overrides the default one of the request
    @Override
    public final Request.Builder getRequestBuilder() {
        Request.Builder requestBuilder = super.getRequestBuilder();
        // A null builder from the base class is returned unchanged, without a timeout.
        if (requestBuilder != null) {
            int i = this.requestTimeout;
            if (i > 0) {
                requestBuilder.timeout(i);
            }
        }
        return requestBuilder;
    }

    @Override
    public final Object transform(Object obj) {
        // Returns null; the listener passes the profile on instead.
        return null;
    }
}
