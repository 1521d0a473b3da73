/*
 * Copies the server's update result, the calendar id and version, into a local object.
 * fromIDLModel builds a new object on each call and reads the model's fields directly.
 */
package unnamed;

import com.alibaba.android.calendar.data.idl.model.CalendarUpdateResultModel;

public class CalendarUpdateResultObject {
    public long calendarId;
    public long version;

    static CalendarUpdateResultObject fromIDLModel(CalendarUpdateResultModel model) {
        CalendarUpdateResultObject object = new CalendarUpdateResultObject();
        object.calendarId = model.calendarId;
        object.version = model.version;
        return object;
    }
}
