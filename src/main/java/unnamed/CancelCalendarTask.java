/*
 * Runs a cancel request for one event. The repository listener is built first, so every outcome
 * ends there, including the two early failures. When the object is present and the network is up,
 * the object is converted and sent through the extended service. The reply then passes through
 * CancelCalendarRpcCallback, then CancelCalendarResultAdapter, then the repository callback.
 */
package unnamed;

import com.alibaba.android.calendar.base.model.idl.CalendarCancelModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

public final class CancelCalendarTask implements Runnable {
    /**
     * The data center is kept and its dataStore is read in run rather than in the constructor, so
     * the store that is current when the task runs is the one used.
     */
    final CalendarDataCenter dataCenterRef;
    final CalendarCancelObject cancelRef;
    final Callback callbackRef;

    public CancelCalendarTask(CalendarDataCenter dataCenterRef, CalendarCancelObject calendarCancelObject, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.cancelRef = calendarCancelObject;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        CalendarCancelObject calendarCancelObject = this.cancelRef;
        Callback callback = this.callbackRef;
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        // Built before any check, so null input and offline failures report through the same
        // listener as a server reply.
        ApiEventListener listener = new CancelCalendarRepositoryCallback(localCalendarRepository, callback);
        // A null object fails with "-1" plus a report. When offline it fails with "408". Both
        // checks run before logging or conversion.
        if (calendarCancelObject == null) {
            // The reason sent is empty; the explanation goes only into the report line.
            listener.onException("-1", "");
            ErrorReporter.report("cancel ", "-1", "cancelObject ==null");
        } else if (AppUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {
            CancelCalendarResultAdapter resultListener = new CancelCalendarResultAdapter(calendarRemoteApi, listener);
            // Logged before conversion, so the object must not be null here.
            AppLogger.log("[CalendarDataSourceRemote] cancel. ", calendarCancelObject.toString());
            RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
            CalendarCancelModel calendarCancelModel = calendarCancelObject.toIDLModel();
            // calendar_cancel names this call in the success and failure log lines.
            CancelCalendarRpcCallback rpcListener = new CancelCalendarRpcCallback(calendarRemoteApi, resultListener, "calendar_cancel");
            rpcServices.recordCall("cancel");
            // The cancel result reaches the caller only through the repository listener.
            rpcServices.calendarExtService.cancel(calendarCancelModel, rpcListener);
        } else {
            // The message text is read from the app's resources through the shared app context.
            listener.onException("408", AppContext.getInstance().getContext().getString(R.string.dt_errmsg_network_abnormal));
        }
    }
}
