/*
 * Snapshot of one event from the phone's calendar. The fields are final and set once by the
 * constructor, so nothing can change them after construction. The constructor does not check title
 * or description for null.
 */
package com.alibaba.android.calendar.system.event;

/**
 * An event read from the phone's own calendar.
 */
public class SystemCalendarInstance {
    private final long eventId;
    private final String title;
    private final String description;

    public SystemCalendarInstance(long eventId, String title, String description) {
        this.eventId = eventId;
        this.title = title;
        this.description = description;
    }

    public long getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
