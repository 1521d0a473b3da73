/*
 * Forwards the converted extension, or the error, to ProfileExtensionCallback's outerListener.
 * There is no null check, so this path needs a listener.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

final class ProfileExtensionListener implements ApiEventListener {
    private final ProfileExtensionCallback callback;

    ProfileExtensionListener(ProfileExtensionCallback profileExtensionCallback) {
        this.callback = profileExtensionCallback;
    }

    @Override
    public final void onDataReceived(Object obj) {
        this.callback.outerListener.onDataReceived((UserProfileExtensionObject) obj);
    }

    @Override
    public final void onException(String code, String reason) {
        // With a null listener this call throws a NullPointerException, and the log line after it
        // is not reached.
        this.callback.outerListener.onException(code, reason);
        Logger.log("UserProfileRPC", new Object[]{"getUserProfileExtension fail:".concat(String.valueOf(reason))});
    }

    @Override
    public final void onProgress(Object obj, int i) {
    }
}
