/*
 * Posted by ProfilesByUidsRequest.deliverList. It hands the list, which may be null or empty, to
 * the task's listener on the thread MainHandler runs.
 */
package unnamed;

import java.util.List;

final class ProfilesDeliverRunnable implements Runnable {
    private final List list;
    private final ProfilesByUidsRequest request;

    ProfilesDeliverRunnable(ProfilesByUidsRequest profilesByUidsRequest, List list) {
        this.request = profilesByUidsRequest;
        this.list = list;
    }

    @Override
    public final void run() {
        this.request.task.listener.onDataReceived(this.list);
    }
}
