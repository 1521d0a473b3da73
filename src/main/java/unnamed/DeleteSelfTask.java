/*
 * Sends the deleteSelf request for one CalendarDeleteObject. The caller's callback is wrapped in
 * DeleteSelfRepositoryCallback. On the network path that listener is wrapped again by
 * DeleteSelfResultAdapter and then DeleteSelfRpcCallback with action calendar_new_delete, and the
 * outer one is handed to calendarExtService.deleteSelf. Local failures go straight to the
 * innermost listener.
 */
package unnamed;

import com.alibaba.android.calendar.base.model.idl.CalendarDeleteModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

public final class DeleteSelfTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final CalendarDeleteObject deleteRef;
    final Callback callbackRef;

    public DeleteSelfTask(CalendarDataCenter dataCenterRef, CalendarDeleteObject calendarDeleteObject, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.deleteRef = calendarDeleteObject;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        CalendarDeleteObject calendarDeleteObject = this.deleteRef;
        Callback callback = this.callbackRef;
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        // Built before the checks so that both early failures reach the caller's callback through
        // the same wrapper.
        ApiEventListener listener = new DeleteSelfRepositoryCallback(localCalendarRepository, callback);
        // A null object fails with "-1" plus a report. When offline it fails with "408". Both
        // checks run before logging or conversion.
        if (calendarDeleteObject == null) {
            listener.onException("-1", "");
            ErrorReporter.report("delete ", "-1", "deleteObject ==null");
        } else if (AppUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {
            DeleteSelfResultAdapter resultListener = new DeleteSelfResultAdapter(calendarRemoteApi, listener);
            // Logged before conversion, so the object must not be null here.
            AppLogger.log("[CalendarDataSourceRemote] delete. ", calendarDeleteObject.toString());
            RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
            // toIDLModel runs only after the null and network checks have passed.
            CalendarDeleteModel calendarDeleteModel = calendarDeleteObject.toIDLModel();
            DeleteSelfRpcCallback rpcListener = new DeleteSelfRpcCallback(calendarRemoteApi, resultListener, "calendar_new_delete");
            // The call is recorded under the label delete immediately before the request is sent.
            rpcServices.recordCall("delete");
            // This sends the deleteSelf RPC, not deleteCalendar.
            rpcServices.calendarExtService.deleteSelf(calendarDeleteModel, rpcListener);
        } else {
            // The offline reason text comes from the app's network-abnormal string resource.
            listener.onException("408", AppContext.getInstance().getContext().getString(R.string.dt_errmsg_network_abnormal));
        }
    }
}
