/*
 * Wraps one CalendarObject; saveCalendars unwraps these before storing them.
 */
package unnamed;

public class CalendarSaveRequest {
    public CalendarObject calendar;
}
