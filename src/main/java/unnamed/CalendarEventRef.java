/*
 * Holds only the id of a single calendar event.
 */
package unnamed;

public class CalendarEventRef {
    public long eventId;
}
