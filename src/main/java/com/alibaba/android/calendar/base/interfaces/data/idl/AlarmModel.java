/*
 * Wire form of an alarm that holds only minutes. AlarmObject.toIDLModel builds it.
 */
package com.alibaba.android.calendar.base.interfaces.data.idl;

public class AlarmModel {
    public int minutes;
}
