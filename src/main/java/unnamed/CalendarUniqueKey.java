/*
 * Names one event occurrence by folder, unique id and recurrence id, and toString formats it for
 * logs. The class defines no equals or hashCode, so two keys with equal fields still count as
 * different map or set entries.
 */
package unnamed;

public class CalendarUniqueKey {
    public String folderId;
    public String uniqueId;
    public String recurrenceId;

    public CalendarUniqueKey(String folderId, String uniqueId, String recurrenceId) {
        this.folderId = folderId;
        this.uniqueId = uniqueId;
        this.recurrenceId = recurrenceId;
    }

    @Override
    public String toString() {
        return "CalendarUniqueKey{" + "folderId=" + folderId + ", uniqueId=" + uniqueId + ", recurrenceId=" + recurrenceId + "}";
    }
}
