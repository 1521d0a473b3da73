/*
 * calendarId is a primitive long, so an unset request asks for 0.
 */
package com.alibaba.android.calendar.data.idl.model;

/**
 * Asks for the check-in code of an event.
 */
public class GetCheckInCodeRequest {
    public long calendarId;
}
