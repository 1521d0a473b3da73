/*
 * Receives the aliased profile of a single-uid request. It stores the profile in the contact cache
 * and then asks the request to post it to the caller; an alias error goes to the request's
 * onError.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.internal.IMContextEngine;

final class ProfileByUidCacheListener implements ApiEventListener {
    private final ProfileByUidRequest request;

    ProfileByUidCacheListener(ProfileByUidRequest profileByUidRequest) {
        this.request = profileByUidRequest;
    }

    @Override
    public final void onDataReceived(Object obj) {
        UserProfileObject userProfileObject = (UserProfileObject) obj;
        // The profile is cached before deliverProfile posts it, so the cache already holds it when
        // the caller's listener runs.
        IMContextEngine.getInstance().getContactCache().cacheProfile(userProfileObject);
        this.request.deliverProfile(userProfileObject);
    }

    @Override
    public final void onException(String code, String reason) {
        this.request.onError(code, reason);
    }

    @Override
    public final void onProgress(Object obj, int i) {
    }
}
