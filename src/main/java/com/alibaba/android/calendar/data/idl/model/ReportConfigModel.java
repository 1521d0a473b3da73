/*
 * Carries an enabled flag plus expiry, start and end times as longs.
 */
package com.alibaba.android.calendar.data.idl.model;

/**
 * The server's usage-report settings.
 */
public class ReportConfigModel {
    public long expireTime;
    public boolean enabled;
    public long startTime;
    public long endTime;
}
