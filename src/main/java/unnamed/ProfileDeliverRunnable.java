/*
 * Posted by ProfileSaveListener to MainHandler. It reaches the caller's listener through the save
 * listener, then the fetch listener, then the fetch callback, and passes the aliased profile on.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

final class ProfileDeliverRunnable implements Runnable {
    private final UserProfileObject profile;
    private final ProfileSaveListener saveListener;

    ProfileDeliverRunnable(ProfileSaveListener profileSaveListener, UserProfileObject userProfileObject) {
        this.saveListener = profileSaveListener;
        this.profile = userProfileObject;
    }

    @Override
    public final void run() {
        this.saveListener.fetchListener.callback.outerListener.onDataReceived(this.profile);
    }
}
