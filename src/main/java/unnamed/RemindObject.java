/*
 * Holds the time RemindNotificationTask compares to choose the latest reminder in a batch.
 */
package unnamed;

public class RemindObject {
    public long remindTime;
}
