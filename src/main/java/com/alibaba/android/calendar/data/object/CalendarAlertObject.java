/*
 * Alert data for one calendarId, with an int version, an expiry and the owner's uid.
 */
package com.alibaba.android.calendar.data.object;

public class CalendarAlertObject {
    public long calendarId;
    public int version;
    public long expireTime;
    public long ownerUid;
}
