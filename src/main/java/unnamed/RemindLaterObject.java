/*
 * Input of RemindLaterTask, which copies all four fields into the remindLater request model.
 */
package unnamed;

public class RemindLaterObject {
    public String folderId;
    public String uniqueId;
    public String recurrenceId;
    public int minutes;
}
