/*
 * Stand-in for the mail module's calendar interface (another module, not in this build): it holds
 * the mail account's calendar folders and events as its mail server gave them, and counts the
 * syncs it was asked for.
 */
package com.alibaba.dingtalk.cmailbase.calendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AliMailFolderObject;
import unnamed.CalendarObject;

public class MailCalendarInterface {
    private static final MailCalendarInterface IMPL = new MailCalendarInterface();

    /** The company mail account's calendar folders, and each folder's events. */
    public final List<AliMailFolderObject> aliMailFolders = new ArrayList<>();
    public final Map<String, List<CalendarObject>> aliMailCalendars = new HashMap<>();
    public int folderSyncs;
    public int calendarSyncs;

    public static MailCalendarInterface getImpl() {
        return IMPL;
    }

    public synchronized void syncCalendarFolders() {
        folderSyncs++;
    }

    public synchronized void syncCalendars() {
        calendarSyncs++;
    }

    public synchronized List<AliMailFolderObject> getAliMailFolders() {
        return new ArrayList<>(aliMailFolders);
    }

    public synchronized List<CalendarObject> getAliMailCalendars(String folderId) {
        List<CalendarObject> calendars = aliMailCalendars.get(folderId);
        return calendars == null ? new ArrayList<CalendarObject>() : new ArrayList<>(calendars);
    }
}
