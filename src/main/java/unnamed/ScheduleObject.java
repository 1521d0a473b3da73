/*
 * Plain holder of one schedule entry: its time span, subject, all-day flag, recurrence rule,
 * alarms and comment.
 */
package unnamed;

import com.alibaba.android.calendar.base.interfaces.data.object.AlarmObject;
import java.util.List;

public class ScheduleObject {
    public long startTime;
    public long endTime;
    public String subject;
    public boolean allDay;
    public RecurRuleObject recurRule;
    public List<AlarmObject> alarms;
    public String comment;
}
