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
    public final void onException(String str, String str2) {
        if (this.callback.outerListener != null) {
            this.callback.outerListener.onException(str, str2);
        }
        Logger.log("UserProfileRPC", new Object[]{"getUserProfileExtensionByMobile fail:".concat(String.valueOf(str2))});
    }

    @Override
    public final void onProgress(Object obj, int i) {
    }
}
