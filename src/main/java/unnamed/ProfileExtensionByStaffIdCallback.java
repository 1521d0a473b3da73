/*
 * Looks up a profile extension by org id and staff id. onLoadSuccess converts the returned model
 * through fromIDLModelSafe with a ProfileExtensionByStaffIdListener, which passes the converted
 * object or the error to outerListener.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

public final class ProfileExtensionByStaffIdCallback extends TransformingCallback {
    final UserProfileApi api;
    final ApiEventListener outerListener;

    public ProfileExtensionByStaffIdCallback(UserProfileApi api, ApiEventListener transParent, ApiEventListener outerListener) {
        super(transParent);
        this.api = api;
        this.outerListener = outerListener;
    }

    @Override
    public final void onLoadSuccess(Object result) {
        UserProfileExtensionObject.fromIDLModelSafe((UserProfileExtensionModel) result, new ProfileExtensionByStaffIdListener(this));
    }

    @Override
    public final Object transform(Object model) {
        // Returns null; the converted object reaches the caller through onLoadSuccess and its
        // listener instead.
        return null;
    }
}
