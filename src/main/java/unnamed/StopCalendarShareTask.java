/*
 * Sends stopCalendarShareToUsers for a list of user ids. The caller's callback is wrapped in a
 * chain: the RPC callback feeds the result adapter, which feeds the repository callback, which
 * reaches the caller. The list is checked first, then the call is recorded with RpcServiceHolder,
 * then the extension service gets the list.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

import java.util.List;

public final class StopCalendarShareTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    /**
     * Raw List, passed to the service as given.
     */
    final List userIdsRef;
    final Callback callbackRef;

    public StopCalendarShareTask(CalendarDataCenter dataCenterRef, List list, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.userIdsRef = list;
        this.callbackRef = callback;
    }

    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        List list = this.userIdsRef;
        Callback callback = this.callbackRef;
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        // The listener is built before the check so that the empty-list failure reaches the caller
        // by the same path as an RPC outcome.
        ApiEventListener listener = new StopCalendarShareRepositoryCallback(localCalendarRepository, callback);
        // A null or empty id list fails with "-1" and a report, and no RPC is sent.
        if (CollectionUtils.isEmpty(list)) {
            listener.onException("-1", "");
            ErrorReporter.report("stopCalendarShareToUsers ", "-1", "uIds ==null || uIds isEmpty");
            return;
        }
        StopCalendarShareResultAdapter resultListener = new StopCalendarShareResultAdapter(calendarRemoteApi, listener);
        RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
        StopCalendarShareRpcCallback rpcListener = new StopCalendarShareRpcCallback(calendarRemoteApi, resultListener, "stop_calendar_share_to_users");
        // The call is recorded just before dispatch, so input that fails the check is never
        // counted.
        rpcServices.recordCall("stopCalendarShareToUsers");
        // No network availability check is made before this RPC.
        rpcServices.calendarExtService.stopCalendarShareToUsers(list, rpcListener);
    }
}
