/*
 * Ties each update type to the int code that getValue returns. NOT_RECEIVER_CHECK_IN is 1 and is
 * the only type.
 */
package com.alibaba.android.calendar.enumeration;

/**
 * What a check-in config update changes.
 */
public enum EnumCheckInConfigUpdateType {
    NOT_RECEIVER_CHECK_IN(1);

    private final int value;

    EnumCheckInConfigUpdateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
