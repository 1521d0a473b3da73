/*
 * Forwards the converted extension from a mobile-and-corp-id lookup, or its error, to
 * ProfileExtensionByMobileAltCallback's outerListener. A null listener receives nothing.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

final class ProfileExtensionByMobileAltListener implements ApiEventListener {
    private final ProfileExtensionByMobileAltCallback callback;

    ProfileExtensionByMobileAltListener(ProfileExtensionByMobileAltCallback profileExtensionByMobileAltCallback) {
        this.callback = profileExtensionByMobileAltCallback;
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
        // The log text matches ProfileExtensionByMobileListener's, so log lines alone don't tell
        // the two mobile lookups apart. String.valueOf keeps a null reason from breaking concat.
        Logger.log("UserProfileRPC", new Object[]{"getUserProfileExtensionByMobile fail:".concat(String.valueOf(reason))});
    }

    @Override
    public final void onProgress(Object obj, int i) {
    }
}
