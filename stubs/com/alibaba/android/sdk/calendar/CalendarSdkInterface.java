/*
 * Stand-in for the calendar SDK's offline-capable interface (another module, not in this build):
 * it takes an event's time change at once, keeps it until its server sync, and answers with the
 * event's next version.
 */
package com.alibaba.android.sdk.calendar;

import com.alibaba.android.calendar.base.model.idl.CalendarUpdateTimeModel;
import com.alibaba.android.calendar.data.idl.model.CalendarUpdateResultModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.HashMap;
import java.util.Map;

public class CalendarSdkInterface {
    private static final CalendarSdkInterface IMPL = new CalendarSdkInterface();

    /** Time changes waiting for the server, by calendar id; and each calendar's local version. */
    public final Map<Long, CalendarUpdateTimeModel> pending = new HashMap<>();
    private final Map<Long, Long> versions = new HashMap<>();

    public static CalendarSdkInterface getInterfaceImpl() {
        return IMPL;
    }

    public void updateTime(CalendarUpdateTimeModel model, ApiEventListener listener) {
        CalendarUpdateResultModel result = new CalendarUpdateResultModel();
        synchronized (this) {
            pending.put(model.calendarId, model);
            Long version = versions.get(model.calendarId);
            result.version = version == null ? 1 : version + 1;
            versions.put(model.calendarId, result.version);
        }
        result.calendarId = model.calendarId;
        listener.onDataReceived(result);
    }
}
