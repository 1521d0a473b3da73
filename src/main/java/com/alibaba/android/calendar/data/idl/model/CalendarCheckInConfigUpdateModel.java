/*
 * Names an event by folder id, unique id and recurrence id and sets one check-in config:
 * configType chooses which one and value holds it.
 */
package com.alibaba.android.calendar.data.idl.model;

public class CalendarCheckInConfigUpdateModel {
    public String folderId;
    public String uniqueId;
    public String recurrenceId;
    public int configType;
    public String value;
}
