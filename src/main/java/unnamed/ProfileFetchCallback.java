/*
 * Handles the result of a profile update. onLoadSuccess converts the returned profile model
 * through fromIDLModelSafe with a ProfileFetchListener. That listener stores the converted profile
 * in the profile field and starts the alias load, which ends in ProfileSaveListener.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

public final class ProfileFetchCallback extends TransformingCallback {
    final UserProfileApi api;
    final ApiEventListener outerListener;
    /**
     * Set by ProfileFetchListener and returned by transform, so it stays null until the conversion
     * has delivered a profile.
     */
    UserProfileObject profile = null;

    public ProfileFetchCallback(UserProfileApi userProfileApi, ApiEventListener apiEventListener, ApiEventListener outerListener) {
        super(apiEventListener);
        this.api = userProfileApi;
        this.outerListener = outerListener;
    }

    @Override
    public final void onLoadSuccess(Object obj) {
        UserProfileObject.fromIDLModelSafe((UserProfileModel) obj, new ProfileFetchListener(this));
    }

    @Override
    public final Object transform(Object obj) {
        return this.profile;
    }
}
