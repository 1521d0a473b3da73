/*
 * Identifies stored events by calendar id together with folder id, the pair of columns CalendarDao
 * matches rows on.
 */
package unnamed;

public class CalendarCacheKey {
    public long calendarId;
    public String folderId;

    public CalendarCacheKey(long calendarId, String folderId) {
        this.calendarId = calendarId;
        this.folderId = folderId;
    }
}
