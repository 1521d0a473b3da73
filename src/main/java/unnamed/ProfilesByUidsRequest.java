/*
 * Merge request for several uids. onResult turns each returned model into a profile, sets its
 * friend flag and passes the list to deliverResults. onItemsReady loads aliases for a non-empty
 * item list before deliverList posts it. deliverList and onError post runnables to MainHandler and
 * skip posting when the task's listener is null.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileModelList;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.user.internal.IMContextEngine;

import java.util.ArrayList;
import java.util.List;

final class ProfilesByUidsRequest extends MergeRequest {
    final ProfilesByUidsTask task;

    ProfilesByUidsRequest(ProfilesByUidsTask profilesByUidsTask) {
        this.task = profilesByUidsTask;
    }

    @Override
    public final void onResult(Object obj) {
        UserProfileModelList userProfileModelList = (UserProfileModelList) obj;
        List<UserProfileObject> arrayList = new ArrayList<>();
        if (userProfileModelList != null && userProfileModelList.values != null) {
            // Profiles that convert to null are dropped, so three models with one null conversion
            // give a list of two.
            for (UserProfileModel userProfileModel : userProfileModelList.values) {
                UserProfileObject profile = UserProfileObject.fromIDLModel(userProfileModel);
                if (profile != null) {
                    profile.isFriend = IMContextEngine.getInstance().isFriend(profile.uid);
                    arrayList.add(profile);
                }
            }
        }
        deliverResults(arrayList);
    }

    @Override
    public final Object getItemId(Object obj) {
        UserProfileObject userProfileObject = (UserProfileObject) obj;
        if (userProfileObject == null) {
            return null;
        }
        // Items are matched by uid, the same kind of id that the task's getIDs returns.
        return userProfileObject.uid;
    }

    @Override
    public final void onItemsReady(List list) {
        // A null or empty list skips the alias load and is posted as it is.
        if (list != null && !list.isEmpty()) {
            ProfileLoader.getInstance().loadAliases(list, new ProfilesByUidsCacheListener(this));
        } else {
            deliverList(list);
        }
    }

    /**
     * Also called by ProfilesByUidsCacheListener with the aliased list.
     */
    final void deliverList(List list) {
        if (this.task.listener != null) {
            MainHandler.getInstance().post(new ProfilesDeliverRunnable(this, list));
        }
    }

    @Override
    public final void onError(String code, String reason) {
        if (this.task.listener != null) {
            MainHandler.getInstance().post(new ProfilesErrorRunnable(this, code, reason));
        }
    }
}
