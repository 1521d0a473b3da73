/*
 * Sends a remind-later request for one event occurrence after checking the input and the network.
 * A result flows from RemindLaterRpcCallback to RemindLaterResultAdapter to
 * RemindLaterRepositoryCallback and on to the caller's callback, which may be null. Early failures
 * skip the RPC and go straight to the repository callback.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.calendar.data.idl.model.CalendarRemindLaterModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

public final class RemindLaterTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final RemindLaterObject remindLaterRef;
    final Callback callbackRef;

    public RemindLaterTask(CalendarDataCenter dataCenterRef, RemindLaterObject remindLaterObject, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.remindLaterRef = remindLaterObject;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        // The data center's repository is the source of the remote API that both the result
        // adapter and the RPC callback receive.
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        RemindLaterObject remindLaterObject = this.remindLaterRef;
        Callback callback = this.callbackRef;
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        ApiEventListener listener = new RemindLaterRepositoryCallback(localCalendarRepository, callback);
        // A null object fails with "-1" plus a report. When offline it fails with "408".
        if (remindLaterObject == null) {
            // The caller gets an empty reason; the cause text goes only to ErrorReporter.
            listener.onException("-1", "");
            ErrorReporter.report("remindLater ", "-1", "remindLaterObject == null");
        } else if (AppUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {
            RemindLaterResultAdapter resultListener = new RemindLaterResultAdapter(calendarRemoteApi, listener);
            RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
            // A new model is built on every run, and only the four fields below are set on it.
            CalendarRemindLaterModel calendarRemindLaterModel = new CalendarRemindLaterModel();
            calendarRemindLaterModel.folderId = remindLaterObject.folderId;
            calendarRemindLaterModel.uniqueId = remindLaterObject.uniqueId;
            // An empty recurrenceId is sent as null, so the server sees either a real id or none.
            calendarRemindLaterModel.recurrenceId = TextUtils.isEmpty(remindLaterObject.recurrenceId) ? null : remindLaterObject.recurrenceId;
            // The minutes are forwarded unchanged, with no range check on this side.
            calendarRemindLaterModel.minutes = remindLaterObject.minutes;
            RemindLaterRpcCallback rpcListener = new RemindLaterRpcCallback(calendarRemoteApi, resultListener, "calendar_remind_later");
            // The call is counted under "remindLater" before the request goes out, so calls that
            // later fail are counted too.
            rpcServices.recordCall("remindLater");
            rpcServices.calendarExtService.remindLater(calendarRemindLaterModel, rpcListener);
        } else {
            // The reason is a string resource read at failure time; only the code "408" is fixed.
            listener.onException("408", AppContext.getInstance().getContext().getString(R.string.dt_errmsg_network_abnormal));
        }
    }
}
