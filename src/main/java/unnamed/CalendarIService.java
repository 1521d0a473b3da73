/*
 * Declares the event-level RPCs. Each call is asynchronous and reports through its
 * RequestCallback. Most calls name a single entry by calendarId, and the per-event calls add an
 * eventId to it.
 */
package unnamed;

import com.alibaba.android.calendar.base.interfaces.data.idl.AlarmModel;
import com.alibaba.android.calendar.base.interfaces.data.idl.ViewFreeBusyParam;
import com.alibaba.android.calendar.data.idl.model.CalendarReportDataListModel;
import com.alibaba.android.calendar.data.idl.model.CalendarUpdateModel;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

import java.util.List;

/**
 * The calendar server's event service. Results: Void, except supportViewFreeBusy (Boolean) and
 * getReportConfig (ReportConfigModel).
 */
public interface CalendarIService {
    void deleteCalendar(Long calendarId, RequestCallback callback);

    /**
     * All ids and the time are boxed Longs, so callers must unbox or check for null themselves.
     */
    void updateExceptionDate(Long calendarId, Long eventId, Long time, RequestCallback callback);

    void supportViewFreeBusy(ViewFreeBusyParam param, RequestCallback callback);

    void update(CalendarUpdateModel model, RequestCallback callback);

    void updateAlert(Long calendarId, Long eventId, List<AlarmModel> alarms, RequestCallback callback);

    void getReportConfig(RequestCallback callback);

    /**
     * Sends a batch of report lists in one call.
     */
    void uploadReportData(List<CalendarReportDataListModel> data, RequestCallback callback);
}
