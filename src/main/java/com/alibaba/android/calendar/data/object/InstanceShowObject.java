/*
 * Names the occurrence by calendarId and folderId and carries its start time, end time and
 * subject.
 */
package com.alibaba.android.calendar.data.object;

/**
 * One event occurrence as the calendar shows it.
 */
public class InstanceShowObject {
    public long calendarId;
    public String folderId;
    public long startTime;
    public long endTime;
    public String subject;
}
