/*
 * Carries an event's id, title and remark. Unlike the other models, its event id is a string.
 */
package com.alibaba.android.calendar.data.idl.model;

public class SafeCalendarModel {
    public String eventId;
    public String title;
    public String remark;
}
