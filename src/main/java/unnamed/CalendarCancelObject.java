/*
 * Holds the calendar and event ids of a cancellation, copies them into a new IDL model for
 * sending, and prints them for logs.
 */
package unnamed;

import com.alibaba.android.calendar.base.model.idl.CalendarCancelModel;

public class CalendarCancelObject {
    public long calendarId;
    public long eventId;

    public CalendarCancelModel toIDLModel() {
        CalendarCancelModel model = new CalendarCancelModel();
        model.calendarId = calendarId;
        model.eventId = eventId;
        return model;
    }

    @Override
    public String toString() {
        return "CalendarCancelObject{" + "calendarId=" + calendarId + ", eventId=" + eventId + "}";
    }
}
