/*
 * Sends supportViewFreeBusy for a target user after checking the param. The caller's callback is
 * wrapped as ViewFreeBusyRepositoryCallback, that in ViewFreeBusyResultAdapter, and that in
 * ViewFreeBusyRpcCallback tagged "supportViewFreeBusy", which goes to the calendar service. The
 * call is counted through recordCall only after the check passes.
 */
package unnamed;

import com.alibaba.android.calendar.base.interfaces.data.idl.ViewFreeBusyParam;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

public final class SupportViewFreeBusyTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final ViewFreeBusyParam paramRef;
    final Callback callbackRef;

    public SupportViewFreeBusyTask(CalendarDataCenter dataCenterRef, ViewFreeBusyParam viewFreeBusyParam, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.paramRef = viewFreeBusyParam;
        this.callbackRef = callback;
    }

    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        ViewFreeBusyParam viewFreeBusyParam = this.paramRef;
        Callback callback = this.callbackRef;
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        // Built before the check so that both the input failure and the RPC outcome reach the
        // caller through one listener.
        ApiEventListener listener = new ViewFreeBusyRepositoryCallback(localCalendarRepository, callback);
        // Fails with "-1" and an error report when the param is null. It also fails when targetUid
        // is missing, unparseable or <= 0, since it is parsed with a default of 0.
        if (viewFreeBusyParam == null || LongUtils.parse(viewFreeBusyParam.targetUid, 0L) <= 0) {
            listener.onException("-1", "targetUid == null or <= 0");
            ErrorReporter.report("supportViewFreeBusy", "-1", "targetUid == null or <= 0");
            return;
        }
        // No network check is made, so the RPC is issued even when offline.
        ViewFreeBusyResultAdapter resultListener = new ViewFreeBusyResultAdapter(calendarRemoteApi, listener);
        RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
        ViewFreeBusyRpcCallback rpcListener = new ViewFreeBusyRpcCallback(calendarRemoteApi, resultListener, "supportViewFreeBusy");
        rpcServices.recordCall("supportViewFreeBusy");
        // The whole param object is sent, not only the target uid.
        rpcServices.calendarService.supportViewFreeBusy(viewFreeBusyParam, rpcListener);
    }
}
