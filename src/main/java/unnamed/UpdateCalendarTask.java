/*
 * Turns a CalendarUpdateObject into a CalendarUpdateModel and sends it through
 * calendarService.update. The listener is an UpdateCalendarRepositoryCallback on the data center's
 * dataStore. It is called directly on failure, or through UpdateCalendarResultAdapter and
 * UpdateCalendarRpcCallback after the RPC. The schedule is copied field by field into a
 * ScheduleModel, and the recurrence rule and alarms are converted with their toIDLModel methods.
 */
package unnamed;

import com.alibaba.android.calendar.base.interfaces.data.idl.AlarmModel;
import com.alibaba.android.calendar.base.interfaces.data.object.AlarmObject;
import com.alibaba.android.calendar.data.idl.model.CalendarUpdateModel;
import com.alibaba.android.calendar.data.idl.model.ScheduleModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;

public final class UpdateCalendarTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final CalendarUpdateObject updateRef;
    final Callback callbackRef;

    public UpdateCalendarTask(CalendarDataCenter dataCenterRef, CalendarUpdateObject calendarUpdateObject, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.updateRef = calendarUpdateObject;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        CalendarUpdateObject calendarUpdateObject = this.updateRef;
        Callback callback = this.callbackRef;
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        // The listener is built before validation, so both failure codes and the RPC outcome reach
        // the caller's Callback through the same RepositoryCallback.
        ApiEventListener listener = new UpdateCalendarRepositoryCallback(localCalendarRepository, callback);
        // A null object fails with "-1". When offline it fails with "408" before any model is
        // built.
        if (calendarUpdateObject == null) {
            listener.onException("-1", "");
            // The listener is told before the error report is filed, and no RPC is made.
            ErrorReporter.report("update calendar failed", "-1", "updateObject is null");
        } else if (AppUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {
            UpdateCalendarResultAdapter resultListener = new UpdateCalendarResultAdapter(calendarRemoteApi, listener);
            RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
            CalendarUpdateModel calendarUpdateModel = new CalendarUpdateModel();
            // The ids are copied without the positivity checks used by deleteCalendar and
            // updateAlert.
            calendarUpdateModel.calendarId = calendarUpdateObject.calendarId;
            calendarUpdateModel.eventId = calendarUpdateObject.eventId;
            // Without a schedule, only the two ids are sent.
            if (calendarUpdateObject.schedule != null) {
                ScheduleObject schedule = calendarUpdateObject.schedule;
                ScheduleModel scheduleModel = new ScheduleModel();
                // Start and end times are copied as given; nothing here compares them or checks
                // their range.
                scheduleModel.startTime = schedule.startTime;
                scheduleModel.endTime = schedule.endTime;
                // Location is always sent as null, whatever the schedule holds.
                scheduleModel.location = null;
                scheduleModel.subject = schedule.subject;
                // The all-day flag goes over the wire as 1 or 0.
                scheduleModel.allDayEvent = schedule.allDay ? 1 : 0;
                // A null recurRule leaves recurRuleModel unset rather than sending an empty rule.
                if (schedule.recurRule != null) {
                    scheduleModel.recurRuleModel = schedule.recurRule.toIDLModel();
                }
                // Null alarms are dropped. A null or empty alarm list leaves alarmList unset
                // instead of sending an empty list.
                if (schedule.alarms != null && !schedule.alarms.isEmpty()) {
                    // Example: alarms [a, null] send one model, while [null] passes the emptiness
                    // check and sends an empty alarmList, unlike a null or empty list.
                    List<AlarmModel> alarmModels = new ArrayList<>(schedule.alarms.size());
                    for (AlarmObject alarmObject : schedule.alarms) {
                        if (alarmObject != null) {
                            alarmModels.add(alarmObject.toIDLModel());
                        }
                    }
                    scheduleModel.alarmList = alarmModels;
                }
                // comment is copied even when null.
                scheduleModel.comment = schedule.comment;
                calendarUpdateModel.scheduleModel = scheduleModel;
            }
            // The chain is rpcListener to resultListener to listener; recordCall runs just before
            // the request with the name update.
            UpdateCalendarRpcCallback rpcListener = new UpdateCalendarRpcCallback(calendarRemoteApi, resultListener, "calendar_update");
            rpcServices.recordCall("update");
            rpcServices.calendarService.update(calendarUpdateModel, rpcListener);
        } else {
            // Offline yields 408 with a localized message and, unlike the null path, no error
            // report.
            listener.onException("408", AppContext.getInstance().getContext().getString(R.string.dt_errmsg_network_abnormal));
        }
    }
}
