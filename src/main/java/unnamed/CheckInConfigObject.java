/*
 * Mutable data holder for a check-in config update; all fields are public and start null.
 */
package unnamed;

import com.alibaba.android.calendar.enumeration.EnumCheckInConfigUpdateType;

public class CheckInConfigObject {
    public String folderId;
    public String uniqueId;
    public String recurrenceId;
    public EnumCheckInConfigUpdateType updateType;
    public String value;
}
