/*
 * Merge request for one uid. onResult converts the service's profile model, marks whether the user
 * is a friend and passes it to deliverResults. onItemsReady then loads the alias of the first item
 * through ProfileLoader, and its ProfileByUidCacheListener caches the profile and calls
 * deliverProfile. Results and errors reach the task's listener only through MainHandler posts, and
 * nothing is posted when that listener is null.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.user.internal.IMContextEngine;

import java.util.List;

final class ProfileByUidRequest extends MergeRequest {
    final ProfileByUidTask task;

    ProfileByUidRequest(ProfileByUidTask profileByUidTask) {
        this.task = profileByUidTask;
    }

    final void deliverProfile(UserProfileObject userProfileObject) {
        if (this.task.listener != null) {
            MainHandler.getInstance().post(new ProfileByUidDeliverRunnable(this, userProfileObject));
        }
    }

    @Override
    public final void onResult(Object obj) {
        UserProfileModel userProfileModel = (UserProfileModel) obj;
        UserProfileObject profile = UserProfileObject.fromIDLModel(userProfileModel);
        // The friend flag reads the uid from the model, so a null model or a null profile skips it
        // and the profile is delivered unmarked.
        if (profile != null && userProfileModel != null) {
            profile.isFriend = IMContextEngine.getInstance().isFriend(userProfileModel.uid.longValue());
        }
        deliverResult(profile);
    }

    @Override
    public final Object getItemId(Object obj) {
        UserProfileObject userProfileObject = (UserProfileObject) obj;
        if (userProfileObject == null) {
            return null;
        }
        return userProfileObject.uid;
    }

    @Override
    public final void onItemsReady(List list) {
        // A null or empty list posts a null profile, so the caller still gets onDataReceived.
        // Otherwise only the first item is aliased and delivered.
        if (list == null || list.size() == 0) {
            deliverProfile(null);
        } else {
            ProfileLoader.getInstance().loadAlias((UserProfileObject) list.get(0), new ProfileByUidCacheListener(this));
        }
    }

    @Override
    public final void onError(String code, String reason) {
        if (this.task.listener != null) {
            MainHandler.getInstance().post(new ProfileByUidErrorRunnable(this, code, reason));
        }
    }
}
