/*
 * Holds one stored event, with fields that mirror the columns of the calendar table, and converts
 * it into the object used for display.
 */
package unnamed;

import com.alibaba.android.calendar.data.object.InstanceShowObject;

/**
 * A calendar event as stored locally.
 */
public class CalendarObject {
    /**
     * Together with folderId, this field forms the primary key of the event's row.
     */
    public long calendarId;
    public String folderId;
    public String uniqueId;
    public String recurrenceId;
    public String accountId;
    public long version;
    public long startTime;
    public long endTime;
    public String subject;

    /**
     * Copies only the id, folder, times and subject. The unique id, recurrence id, account and
     * version are not carried into the display object.
     */
    public InstanceShowObject toInstanceShowObject() {
        InstanceShowObject object = new InstanceShowObject();
        object.calendarId = calendarId;
        object.folderId = folderId;
        object.startTime = startTime;
        object.endTime = endTime;
        object.subject = subject;
        return object;
    }
}
