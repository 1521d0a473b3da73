/*
 * Forwards the converted extension from a mobile-and-org-id lookup, or the conversion error, to
 * ProfileExtensionByMobileCallback's outerListener. It skips both calls when that listener is
 * null.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

final class ProfileExtensionByMobileListener implements ApiEventListener {
    private final ProfileExtensionByMobileCallback callback;

    ProfileExtensionByMobileListener(ProfileExtensionByMobileCallback profileExtensionByMobileCallback) {
        this.callback = profileExtensionByMobileCallback;
    }

    @Override
    public final void onDataReceived(Object obj) {
        UserProfileExtensionObject userProfileExtensionObject = (UserProfileExtensionObject) obj;
        if (this.callback.outerListener != null) {
            this.callback.outerListener.onDataReceived(userProfileExtensionObject);
        }
    }

    @Override
    public final void onException(String code, String reason) {
        if (this.callback.outerListener != null) {
            this.callback.outerListener.onException(code, reason);
        }
        // The failure is logged after forwarding, even with no listener. String.valueOf turns a
        // null reason into the text null, so concat doesn't throw.
        Logger.log("UserProfileRPC", new Object[]{"getUserProfileExtensionByMobile fail:".concat(String.valueOf(reason))});
    }

    @Override
    public final void onProgress(Object obj, int i) {
    }
}
