/*
 * Handles the converted profile of an update. It stores the profile on the callback, sets the
 * friend flag from its uid, and loads its alias through ProfileLoader with a ProfileSaveListener,
 * which finishes the delivery. Conversion errors go straight to the outer listener and to the log.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.internal.IMContextEngine;

final class ProfileFetchListener implements ApiEventListener {
    final ProfileFetchCallback callback;

    ProfileFetchListener(ProfileFetchCallback profileFetchCallback) {
        this.callback = profileFetchCallback;
    }

    @Override
    public final void onDataReceived(Object obj) {
        UserProfileObject userProfileObject = (UserProfileObject) obj;
        ProfileFetchCallback profileFetchCallback = this.callback;
        // The profile is stored on the callback before the alias load, so transform can return it
        // and the later steps read it from there.
        profileFetchCallback.profile = userProfileObject;
        if (profileFetchCallback.profile != null) {
            this.callback.profile.isFriend = IMContextEngine.getInstance().isFriend(this.callback.profile.uid);
        }
        // Called even when the profile is null. No outer listener check happens here;
        // ProfileSaveListener makes it before posting.
        ProfileLoader.getInstance().loadAlias(this.callback.profile, new ProfileSaveListener(this));
    }

    @Override
    public final void onException(String code, String reason) {
        if (this.callback.outerListener != null) {
            this.callback.outerListener.onException(code, reason);
        }
        Logger.log("UserProfileRPC", new Object[]{"updateUserProfile :".concat(String.valueOf(reason))});
    }

    @Override
    public final void onProgress(Object obj, int i) {
    }
}
