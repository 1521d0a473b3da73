/*
 * One occurrence's reminder data: RemindNotificationTask picks among these by remind.remindTime,
 * and freeBusyStatus decides whether the busy filter runs.
 */
package unnamed;

import com.alibaba.android.calendar.base.model.enumeration.EnumCalendarFreeBusyStatus;

/**
 * A reminder to show for one event occurrence.
 */
public class RemindNotificationObject {
    public String folderId;
    public String uniqueId;
    public String recurrenceId;
    public String subject;
    public RemindObject remind;
    public EnumCalendarFreeBusyStatus freeBusyStatus;
    public long startTime;
    public long endTime;

    @Override
    public String toString() {
        // Leaves out remind and freeBusyStatus; the task logs this string for the chosen reminder.
        return "RemindNotificationObject{" + "folderId=" + folderId + ", uniqueId=" + uniqueId + ", recurrenceId=" + recurrenceId
                + ", subject=" + subject + ", startTime=" + startTime + ", endTime=" + endTime + "}";
    }
}
