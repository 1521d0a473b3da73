/*
 * Describes a user's reply to one event. toIDLModel copies the action and both ids into a new
 * CalendarResponseActionModel, and toString formats the object for logs.
 */
package unnamed;

import com.alibaba.android.calendar.base.model.idl.CalendarResponseActionModel;

public class CalendarResponseObject {
    public long calendarId;
    public long eventId;
    /**
     * The value is copied unchanged into the model's action field.
     */
    public int action;

    public CalendarResponseActionModel toIDLModel() {
        CalendarResponseActionModel model = new CalendarResponseActionModel();
        model.calendarId = calendarId;
        model.eventId = eventId;
        model.action = action;
        return model;
    }

    @Override
    public String toString() {
        return "CalendarResponseObject{" + "calendarId=" + calendarId + ", eventId=" + eventId + ", action=" + action + "}";
    }
}
