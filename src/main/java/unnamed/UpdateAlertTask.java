/*
 * Validates the ids and an alarm list, converts the alarms with toIDLModel and sends them through
 * calendarService.updateAlert. The listener is an UpdateAlertRepositoryCallback on the data
 * center's dataStore. It receives either an immediate failure or the RPC outcome, which comes
 * through UpdateAlertResultAdapter and UpdateAlertRpcCallback. Every path either calls the
 * listener or starts the request, never both.
 */
package unnamed;

import com.alibaba.android.calendar.base.interfaces.data.idl.AlarmModel;
import com.alibaba.android.calendar.base.interfaces.data.object.AlarmObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UpdateAlertTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final long calendarIdRef;
    final long eventIdRef;
    /**
     * A raw list whose elements must be AlarmObject or null, because run casts each one.
     */
    final List alarmsRef;
    final Callback callbackRef;

    public UpdateAlertTask(CalendarDataCenter dataCenterRef, long calendarId, long eventId, List list, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.calendarIdRef = calendarId;
        this.eventIdRef = eventId;
        this.alarmsRef = list;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        long calendarId = this.calendarIdRef;
        long eventId = this.eventIdRef;
        List list = this.alarmsRef;
        Callback callback = this.callbackRef;
        // The remote API comes from the repository here, whereas UnsubscribeFolderTask takes it
        // from the sync manager.
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        ApiEventListener listener = new UpdateAlertRepositoryCallback(localCalendarRepository, callback);
        // Requires calendarId > 0, eventId > 0 and a non-empty alarm list. Anything else fails
        // with "-1" before the network check.
        if (calendarId <= 0 || eventId <= 0 || list == null || list.isEmpty()) {
            // Example: calendarId 5 with eventId 0 fails here even with alarms, and calendarId 5
            // with eventId 7 and an empty list fails too.
            listener.onException("-1", "");
            ErrorReporter.report("update alert failed", "-1", "calendarId <= 0 || eventId <= 0 || alarmList is empty");
        } else if (AppUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {
            // Null alarms are skipped here, so a list holding only nulls passes validation and
            // sends an empty alarm list.
            List<AlarmModel> alarmModels = new ArrayList<>(list.size());
            AlarmObject alarmObject;
            // Example: [a, null, b] yields two models in a list sized for three.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // An element of another type throws ClassCastException here, after validation and
                // before the listener hears anything or a request goes out.
                alarmObject = (AlarmObject)it.next();
                if (alarmObject != null) {
                    alarmModels.add(alarmObject.toIDLModel());
                }
            }
            UpdateAlertResultAdapter resultListener = new UpdateAlertResultAdapter(calendarRemoteApi, listener);
            RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
            UpdateAlertRpcCallback rpcListener = new UpdateAlertRpcCallback(calendarRemoteApi, resultListener, "calendar_update_alert");
            rpcServices.recordCall("updateAlert");
            // The alarms are sent as a full list for this calendar and event pair.
            rpcServices.calendarService.updateAlert(calendarId, eventId, alarmModels, rpcListener);
        } else {
            // Offline gives code 408 with a localized message and no error report.
            listener.onException("408", AppContext.getInstance().getContext().getString(R.string.dt_errmsg_network_abnormal));
        }
    }
}
