/*
 * Carries the event's ids and its new start and end times as plain longs, and this type fixes no
 * unit for the times.
 */
package com.alibaba.android.calendar.base.model.idl;

/**
 * New time of an event, as sent to the server.
 */
public class CalendarUpdateTimeModel {
    public long calendarId;
    public long eventId;
    public long startTime;
    public long endTime;
}
