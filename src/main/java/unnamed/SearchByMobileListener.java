/*
 * Forwards the converted profile of a mobile search to the callback's listener after setting
 * isFriend from its uid. Errors are forwarded and logged.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.internal.IMContextEngine;

final class SearchByMobileListener implements ApiEventListener {
    private final SearchByMobileCallback callback;

    SearchByMobileListener(SearchByMobileCallback searchByMobileCallback) {
        this.callback = searchByMobileCallback;
    }

    @Override
    public final void onDataReceived(Object obj) {
        UserProfileObject userProfileObject = (UserProfileObject) obj;
        // With no listener the profile is dropped and the friend lookup skipped. A null profile is
        // still forwarded, without the flag.
        if (this.callback.listener != null) {
            if (userProfileObject != null) {
                userProfileObject.isFriend = IMContextEngine.getInstance().isFriend(userProfileObject.uid);
            }
            this.callback.listener.onDataReceived(userProfileObject);
        }
    }

    @Override
    public final void onException(String code, String reason) {
        if (this.callback.listener != null) {
            this.callback.listener.onException(code, reason);
        }
        // The failure is logged whether or not a listener is set. String.valueOf keeps a null
        // reason from breaking concat.
        Logger.log("UserProfileRPC", new Object[]{"searchUserProfileByMobile fail:".concat(String.valueOf(reason))});
    }

    @Override
    public final void onProgress(Object obj, int i) {
    }
}
