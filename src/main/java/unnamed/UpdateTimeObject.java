/*
 * Four public longs with no checks. toIDLModel copies them unchanged into a new
 * CalendarUpdateTimeModel on every call, so later edits to this object do not reach models already
 * built. toString lists all four.
 */
package unnamed;

import com.alibaba.android.calendar.base.model.idl.CalendarUpdateTimeModel;

public class UpdateTimeObject {
    public long calendarId;
    public long eventId;
    public long startTime;
    public long endTime;

    public CalendarUpdateTimeModel toIDLModel() {
        CalendarUpdateTimeModel model = new CalendarUpdateTimeModel();
        model.calendarId = calendarId;
        model.eventId = eventId;
        model.startTime = startTime;
        model.endTime = endTime;
        return model;
    }

    @Override
    public String toString() {
        return "UpdateTimeObject{" + "calendarId=" + calendarId + ", eventId=" + eventId + ", startTime=" + startTime + ", endTime=" + endTime + "}";
    }
}
