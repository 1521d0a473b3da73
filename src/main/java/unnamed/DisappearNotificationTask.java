/*
 * Sends a disappearNotification RPC for one CalendarDisappearObject by copying its uniqueId,
 * recurrenceId, folderId and version into a CalendarDisappearModel. Every outcome ends at
 * DisappearNotificationLogListener. On the network path that listener is wrapped by
 * DisappearNotificationResultAdapter and then DisappearNotificationRpcCallback. The result is only
 * logged. It makes the same null and network checks as DeleteSelfTask, but builds the request
 * model field by field instead of through a conversion method.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.calendar.data.idl.model.CalendarDisappearModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

public final class DisappearNotificationTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final CalendarDisappearObject disappearRef;
    /**
     * Always null. The listener below takes only the repository, so no caller hears the result.
     */
    final Callback callbackRef = null;

    public DisappearNotificationTask(CalendarDataCenter dataCenterRef, CalendarDisappearObject calendarDisappearObject) {
        this.dataCenterRef = dataCenterRef;
        this.disappearRef = calendarDisappearObject;
    }

    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        CalendarDisappearObject calendarDisappearObject = this.disappearRef;
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        // Logging-only listener, so the two early failures below are logged rather than delivered
        // to any caller.
        ApiEventListener listener = new DisappearNotificationLogListener(localCalendarRepository);
        // A null object fails with "-1" plus a report. When offline it fails with "408".
        if (calendarDisappearObject == null) {
            listener.onException("-1", "");
            ErrorReporter.report("disappearNotification ", "-1", "disappearObject ==null");
        } else if (AppUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {
            DisappearNotificationResultAdapter resultListener = new DisappearNotificationResultAdapter(calendarRemoteApi, listener);
            AppLogger.log("[CalendarDataSourceRemote] disappearNotification. ", calendarDisappearObject.toString());
            RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
            // Fields are copied one by one; the disappear object itself is never passed to the RPC
            // layer.
            CalendarDisappearModel calendarDisappearModel = new CalendarDisappearModel();
            calendarDisappearModel.uniqueId = calendarDisappearObject.uniqueId;
            // An empty recurrenceId is sent as null, so the server sees either a real id or none.
            calendarDisappearModel.recurrenceId = TextUtils.isEmpty(calendarDisappearObject.recurrenceId) ? null : calendarDisappearObject.recurrenceId;
            calendarDisappearModel.folderId = calendarDisappearObject.folderId;
            // The version is forwarded unchanged.
            calendarDisappearModel.version = calendarDisappearObject.version;
            DisappearNotificationRpcCallback rpcListener = new DisappearNotificationRpcCallback(calendarRemoteApi, resultListener, "calendar_disappear_notification");
            // Recorded under disappearNotification immediately before the send, once for each run
            // that reaches the network.
            rpcServices.recordCall("disappearNotification");
            rpcServices.calendarExtService.disappearNotification(calendarDisappearModel, rpcListener);
        } else {
            listener.onException("408", AppContext.getInstance().getContext().getString(R.string.dt_errmsg_network_abnormal));
        }
    }
}
