/*
 * An event's schedule: times, place, subject, an all-day flag stored as an int, an optional
 * recurrence rule, alarms and a comment. CalendarUpdateModel carries it.
 */
package com.alibaba.android.calendar.data.idl.model;

import com.alibaba.android.calendar.base.interfaces.data.idl.AlarmModel;
import java.util.List;

public class ScheduleModel {
    public long startTime;
    public long endTime;
    public String location;
    public String subject;
    public int allDayEvent;
    public RecurRuleModel recurRuleModel;
    public List<AlarmModel> alarmList;
    public String comment;
}
