/*
 * Adds an int action to the calendar and event ids. The action's codes are not defined in this
 * type.
 */
package com.alibaba.android.calendar.base.model.idl;

/**
 * Reply to an invitation, as sent to the server.
 */
public class CalendarResponseActionModel {
    public long calendarId;
    public long eventId;
    public int action;
}
