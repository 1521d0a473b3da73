/*
 * Looks up a profile extension by uid and corp id. onLoadSuccess converts the returned model
 * through fromIDLModelSafe with a ProfileExtensionByContextListener, which forwards the converted
 * object or the error to this object's outerListener.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

public final class ProfileExtensionByContextCallback extends TransformingCallback {
    final UserProfileApi api;
    final ApiEventListener outerListener;

    public ProfileExtensionByContextCallback(UserProfileApi userProfileApi, ApiEventListener apiEventListener, ApiEventListener outerListener) {
        super(apiEventListener);
        this.api = userProfileApi;
        this.outerListener = outerListener;
    }

    @Override
    public final void onLoadSuccess(Object obj) {
        UserProfileExtensionObject.fromIDLModelSafe((UserProfileExtensionModel) obj, new ProfileExtensionByContextListener(this));
    }

    @Override
    public final Object transform(Object obj) {
        // Returns null; the converted object reaches the caller through onLoadSuccess and its
        // listener instead.
        return null;
    }
}
