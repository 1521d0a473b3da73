/*
 * Leaves the session with code 10007, then finishes the activity if it is still valid. The join
 * flows run it as teardown after a join or activation failure.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.mozisdk.conf.IConfSession;

final class LeaveConfRunnable implements Runnable {
    final IConfSession session;
    final Activity activity;

    LeaveConfRunnable(IConfSession session, Activity activity) {
        this.session = session;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.session != null) {
            this.session.leave(10007);
        }
        if (AppUtils.isActivityValid(this.activity)) {
            this.activity.finish();
        }
    }
}
