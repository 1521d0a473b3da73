/*
 * Stand-in for the calendar SDK's offline-capable interface (another module, not in this build):
 * it takes an event's time change at once, keeps it until its server sync, and answers with the
 * version after the one the event has (as the server gave it, or as its last change here left it).
 */
package com.alibaba.android.sdk.calendar;

import com.alibaba.android.calendar.base.model.idl.CalendarUpdateTimeModel;
import com.alibaba.android.calendar.data.idl.model.CalendarUpdateResultModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.CalendarObject;
import unnamed.CalendarServer;
import unnamed.RpcServiceHolder;

public class CalendarSdkInterface {
    private static final CalendarSdkInterface IMPL = new CalendarSdkInterface();

    /** Time changes waiting for the server, by calendar id; and the version each change here left. */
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
            CalendarObject event = ((CalendarServer) RpcServiceHolder.getInstance().calendarService).events.get(model.calendarId);
            result.version = Math.max(version == null ? 0 : version, event == null ? 0 : event.version) + 1;
            versions.put(model.calendarId, result.version);
        }
        result.calendarId = model.calendarId;
        listener.onDataReceived(result);
    }
}
