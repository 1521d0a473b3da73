/*
 * A change notice for one stored event; toString prints the ids, version and status but leaves out
 * the unique and recurrence ids.
 */
package unnamed;

public class CalendarChangeEvent {
    public long calendarId;
    public String folderId;
    public long version;
    public int status;
    public String uniqueId;
    public String recurrenceId;

    @Override
    public String toString() {
        return "CalendarChangeEvent{" + "calendarId=" + calendarId + ", folderId=" + folderId + ", version=" + version + ", status=" + status + "}";
    }
}
