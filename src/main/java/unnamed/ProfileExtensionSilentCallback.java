/*
 * Handles the uid-and-org-id extension lookup with a ProfileExtensionSilentListener. It converts
 * the returned model through fromIDLModelSafe, and that listener reads outerListener from this
 * object.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

public final class ProfileExtensionSilentCallback extends TransformingCallback {
    final UserProfileApi api;
    final ApiEventListener outerListener;

    public ProfileExtensionSilentCallback(UserProfileApi userProfileApi, ApiEventListener apiEventListener, ApiEventListener outerListener) {
        super(apiEventListener);
        this.api = userProfileApi;
        this.outerListener = outerListener;
    }

    @Override
    public final void onLoadSuccess(Object obj) {
        UserProfileExtensionObject.fromIDLModelSafe((UserProfileExtensionModel) obj, new ProfileExtensionSilentListener(this));
    }

    @Override
    public final Object transform(Object obj) {
        // Returns null; the converted object reaches the caller through onLoadSuccess and its
        // listener instead.
        return null;
    }
}
