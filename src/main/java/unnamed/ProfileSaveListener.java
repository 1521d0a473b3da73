/*
 * Last step of a profile update. After the alias load it compares the profile with the contact
 * cache, raises change 102 when they differ, and posts the profile to the outer listener through a
 * ProfileDeliverRunnable. Alias errors go to ListenerNotifier and to the log.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.internal.IMContextEngine;

final class ProfileSaveListener implements ApiEventListener {
    final ProfileFetchListener fetchListener;

    ProfileSaveListener(ProfileFetchListener profileFetchListener) {
        this.fetchListener = profileFetchListener;
    }

    @Override
    public final void onDataReceived(Object obj) {
        UserProfileObject userProfileObject = (UserProfileObject) obj;
        ContactCache contactCache = IMContextEngine.getInstance().getContactCache();
        if (contactCache.hasChanged(userProfileObject)) {
            // hasChanged is checked first, so change 102 is raised only when the cache reports a
            // difference.
            contactCache.notifyChange(102, userProfileObject);
        }
        if (this.fetchListener.callback.outerListener != null) {
            // The post happens only when the outer listener exists, and the runnable delivers on
            // MainHandler's thread.
            MainHandler.getInstance().post(new ProfileDeliverRunnable(this, userProfileObject));
        }
    }

    @Override
    public final void onException(String code, String reason) {
        ListenerNotifier.notifyException(this.fetchListener.callback.outerListener, code, reason);
        Logger.log("UserProfileRPC", new Object[]{"updateUserProfile--->getSingleAlias fail :".concat(String.valueOf(reason))});
    }

    @Override
    public final void onProgress(Object obj, int i) {
    }
}
