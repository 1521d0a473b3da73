/*
 * Has only BUSY, with no number attached.
 */
package com.alibaba.android.calendar.base.model.enumeration;

/**
 * How an event shows in the owner's free/busy view.
 */
public enum EnumCalendarFreeBusyStatus {
    BUSY
}
