/*
 * Uses the same calendar id and event id pair as CalendarCancelModel, both 0 until set.
 */
package com.alibaba.android.calendar.base.model.idl;

/**
 * Removal of an event from the sender's own calendar.
 */
public class CalendarDeleteModel {
    public long calendarId;
    public long eventId;
}
