/*
 * Sends syncUniqueEvent for one unique-key model. The caller's callback is wrapped as
 * UniqueEventRepositoryCallback, then UniqueEventResultAdapter, then UniqueEventRpcCallback tagged
 * "sync_unique_event", which goes to the unique event service with the model.
 */
package unnamed;

import com.alibaba.android.calendar.base.model.idl.CalendarUniqueKeyModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

public final class SyncUniqueEventTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final CalendarUniqueKeyModel modelRef;
    final Callback callbackRef;

    public SyncUniqueEventTask(CalendarDataCenter dataCenterRef, CalendarUniqueKeyModel calendarUniqueKeyModel, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.modelRef = calendarUniqueKeyModel;
        this.callbackRef = callback;
    }

    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        CalendarUniqueKeyModel uniqueKeyModel = this.modelRef;
        Callback callback = this.callbackRef;
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        // The listener is made before the null check so that the failure reaches the caller by the
        // same path as an RPC result.
        ApiEventListener listener = new UniqueEventRepositoryCallback(localCalendarRepository, callback);
        // A null model fails with "-1" and an error report, and no RPC is sent.
        if (uniqueKeyModel == null) {
            listener.onException("-1", "uniqueKeyModel == null ");
            ErrorReporter.report("syncUniqueEvent", "-1", "uniqueKeyModel == null");
            return;
        }
        // Each layer wraps the one made before it, so these three constructions must keep this
        // order.
        UniqueEventResultAdapter resultListener = new UniqueEventResultAdapter(calendarRemoteApi, listener);
        RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
        UniqueEventRpcCallback rpcListener = new UniqueEventRpcCallback(calendarRemoteApi, resultListener, "sync_unique_event");
        // No recordCall and no network check are made for this RPC, unlike most calls here.
        rpcServices.uniqueEventService.syncUniqueEvent(uniqueKeyModel, rpcListener);
    }
}
