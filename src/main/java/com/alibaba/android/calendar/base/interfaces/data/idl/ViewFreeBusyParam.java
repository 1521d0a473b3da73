/*
 * Names the user whose free/busy view is asked for, by uid string.
 */
package com.alibaba.android.calendar.base.interfaces.data.idl;

public class ViewFreeBusyParam {
    public String targetUid;
}
