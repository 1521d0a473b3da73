/*
 * mId names the system event, and mIsValid is false until it is set.
 */
package com.alibaba.android.calendar.db.entry;

/**
 * A system-calendar event's verification: valid unless the server found it unsafe.
 */
public class EntryVerification {
    public long mId;
    public boolean mIsValid;
}
