/*
 * Pairs the event's ids with the full ScheduleModel to store.
 */
package com.alibaba.android.calendar.data.idl.model;

public class CalendarUpdateModel {
    public long calendarId;
    public long eventId;
    public ScheduleModel scheduleModel;
}
