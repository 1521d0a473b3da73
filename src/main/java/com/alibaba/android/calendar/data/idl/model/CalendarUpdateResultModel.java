/*
 * Both fields are primitive longs, so any value the server leaves out reads as 0.
 */
package com.alibaba.android.calendar.data.idl.model;

/**
 * The server's answer to an event update: the event and its new version.
 */
public class CalendarUpdateResultModel {
    public long calendarId;
    public long version;
}
