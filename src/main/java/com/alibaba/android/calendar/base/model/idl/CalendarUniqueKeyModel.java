/*
 * The three strings form the key together. The same three fields appear in the check-in and
 * remind-later models.
 */
package com.alibaba.android.calendar.base.model.idl;

/**
 * Key of a unique event on the server.
 */
public class CalendarUniqueKeyModel {
    public String folderId;
    public String uniqueId;
    public String recurrenceId;
}
