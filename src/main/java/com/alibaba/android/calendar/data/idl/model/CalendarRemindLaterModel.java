/*
 * Names an event by folder id, unique id and recurrence id, together with a count of minutes.
 */
package com.alibaba.android.calendar.data.idl.model;

public class CalendarRemindLaterModel {
    public String folderId;
    public String uniqueId;
    public String recurrenceId;
    public int minutes;
}
