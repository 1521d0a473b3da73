/*
 * Describes a request to delete one event. toIDLModel copies both ids into the server's
 * CalendarDeleteModel, and toString formats the object for logs.
 */
package unnamed;

import com.alibaba.android.calendar.base.model.idl.CalendarDeleteModel;

public class CalendarDeleteObject {
    public long calendarId;
    public long eventId;

    public CalendarDeleteModel toIDLModel() {
        // Each call builds a new model, so changing this object later does not alter a model
        // already handed out.
        CalendarDeleteModel model = new CalendarDeleteModel();
        model.calendarId = calendarId;
        model.eventId = eventId;
        return model;
    }

    @Override
    public String toString() {
        return "CalendarDeleteObject{" + "calendarId=" + calendarId + ", eventId=" + eventId + "}";
    }
}
