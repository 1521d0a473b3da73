/*
 * Names one event occurrence by unique id, recurrence id and folder, together with its version.
 * toString formats the object for log lines.
 */
package unnamed;

public class CalendarDisappearObject {
    public String uniqueId;
    public String recurrenceId;
    public String folderId;
    public long version;

    @Override
    public String toString() {
        return "CalendarDisappearObject{" + "uniqueId=" + uniqueId + ", recurrenceId=" + recurrenceId + ", folderId=" + folderId + ", version=" + version + "}";
    }
}
