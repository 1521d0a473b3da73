/*
 * Holds the event's check-in code as a single string field.
 */
package com.alibaba.android.calendar.data.object;

public class CalendarCheckInCodeObject {
    public String code;
}
