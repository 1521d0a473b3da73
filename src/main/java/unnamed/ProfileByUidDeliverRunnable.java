/*
 * Posted by ProfileByUidRequest.deliverProfile to MainHandler. It passes the profile, which may be
 * null, to the task's listener on the thread MainHandler runs.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

final class ProfileByUidDeliverRunnable implements Runnable {
    private final ProfileByUidRequest request;
    private final UserProfileObject profile;

    ProfileByUidDeliverRunnable(ProfileByUidRequest profileByUidRequest, UserProfileObject userProfileObject) {
        this.request = profileByUidRequest;
        this.profile = userProfileObject;
    }

    @Override
    public final void run() {
        this.request.task.listener.onDataReceived(this.profile);
    }
}
