/*
 * One report entry, made of an action name and a long time.
 */
package com.alibaba.android.calendar.data.idl.model;

public class CalendarReportDataListModel {
    public String action;
    public long time;
}
