/*
 * Names the event by calendar id and event id, both primitive longs that are 0 until set.
 */
package com.alibaba.android.calendar.base.model.idl;

/**
 * Cancellation of an event, as sent to the server.
 */
public class CalendarCancelModel {
    public long calendarId;
    public long eventId;
}
