/*
 * Public mutable fields with no checks; toString prints all four, delegating to each list's
 * toString, and a null field or list prints as null.
 */
package unnamed;

import java.util.List;

/**
 * A server-delivered event with its calendars and change events.
 */
public class UniqueEventObject {
    public String accountId;
    public String uniqueId;
    public List<CalendarObject> calendars;
    public List<CalendarChangeEvent> changeEvents;

    @Override
    public String toString() {
        return "UniqueEventObject{" + "accountId=" + accountId + ", uniqueId=" + uniqueId + ", calendars=" + calendars + ", changeEvents=" + changeEvents + "}";
    }
}
