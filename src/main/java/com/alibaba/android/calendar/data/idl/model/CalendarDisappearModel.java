/*
 * Names an event by unique id, recurrence id and folder id, plus a version number.
 */
package com.alibaba.android.calendar.data.idl.model;

public class CalendarDisappearModel {
    public String uniqueId;
    public String recurrenceId;
    public String folderId;
    public long version;
}
