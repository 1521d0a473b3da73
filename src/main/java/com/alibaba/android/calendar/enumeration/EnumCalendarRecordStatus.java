/*
 * Ties each status to the int code that getValue returns. DELETE is 1 and is the only status.
 */
package com.alibaba.android.calendar.enumeration;

/**
 * The status a change event gives a calendar record.
 */
public enum EnumCalendarRecordStatus {
    DELETE(1);

    private final int value;

    EnumCalendarRecordStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
