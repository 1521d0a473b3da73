package unnamed;

import com.alibaba.android.calendar.base.interfaces.data.idl.AlarmModel;
import com.alibaba.android.calendar.base.interfaces.data.object.AlarmObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CalendarDataCenter$17 implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final long calendarIdRef;
    final long eventIdRef;
    final List alarmsRef;
    final Callback callbackRef;

    public CalendarDataCenter$17(CalendarDataCenter dataCenterRef, long calendarId, long eventId, List list, Callback callback) {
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
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        ApiEventListener listener = new LocalCalendarRepository$5(localCalendarRepository, callback);
        // Requires calendarId > 0, eventId > 0 and a non-empty alarm list. Anything else fails
        // with "-1" before the network check.
        if (calendarId <= 0 || eventId <= 0 || list == null || list.isEmpty()) {
            listener.onException("-1", "");
            ErrorReporter.report("update alert failed", "-1", "calendarId <= 0 || eventId <= 0 || alarmList is empty");
        } else if (NetworkUtils2.isNetworkAvailable(AppContext.getInstance().getContext())) {
            // Null alarms are skipped here, so a list holding only nulls passes validation and
            // sends an empty alarm list.
            List<AlarmModel> arrayList = new ArrayList<>(list.size());
            AlarmObject alarmObject;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                alarmObject = (AlarmObject)it.next();
                if (alarmObject != null) {
                    arrayList.add(alarmObject.toIDLModel());
                }
            }
            CalendarRemoteApi$61 resultListener = new CalendarRemoteApi$61(calendarRemoteApi, listener);
            RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
            Long valueOf = Long.valueOf(calendarId);
            Long valueOf2 = Long.valueOf(eventId);
            CalendarRemoteApi$1 rpcListener = new CalendarRemoteApi$1(calendarRemoteApi, resultListener, "calendar_update_alert");
            rpcServices.recordCall("updateAlert");
            // The alarms are sent as a full list for this calendar and event pair.
            rpcServices.calendarService.updateAlert(valueOf, valueOf2, arrayList, rpcListener);
        } else {
            listener.onException("408", AppContext.getInstance().getContext().getString(R.string.dt_errmsg_network_abnormal));
        }
    }
}
