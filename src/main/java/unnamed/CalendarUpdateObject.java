package unnamed;

/**
 * Pairs one event's calendar and event ids with a ScheduleObject.
 */
public class CalendarUpdateObject {
    public long calendarId;
    public long eventId;
    public ScheduleObject schedule;
}
