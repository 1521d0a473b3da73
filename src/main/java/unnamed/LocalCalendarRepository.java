/*
 * Applies server calendar data to the local database by version. Incoming calendars are saved only
 * when they are newer than the stored row, and DELETE change events remove rows under the same
 * test. Both paths first batch-query the stored rows by (calendarId, folderId) keys through
 * queryLocalCalendars, then compare versions in memory. After a unique event is applied, the
 * in-memory cache is cleared so later reads go back to the database. Folder flags, verification
 * lookups and the mail sync start pass straight through to the DAOs or the task.
 */
package unnamed;

import android.support.v4.util.LongSparseArray;

import com.alibaba.android.calendar.enumeration.EnumCalendarRecordStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The calendar's local store: the database, the sync processor that applies server data, and the
 * remote side.
 */
public class LocalCalendarRepository {
    final CalendarDao calendarDao;
    final VerificationDao verificationDao;
    final CalendarSyncProcessor syncProcessor;
    final CalendarRemoteApi remoteApi;

    public LocalCalendarRepository() {
        this.calendarDao = new CalendarDao();
        this.verificationDao = new VerificationDao(calendarDao);
        // syncProcessor gets this repository before remoteApi is assigned, so anything its
        // constructor reads from here sees remoteApi as null.
        this.syncProcessor = new CalendarSyncProcessor(this);
        this.remoteApi = new CalendarRemoteApi();
    }

    /** Applies one unique event: its calendars and its change events are applied by version. */
    public void dealWithUniqueEventData(List<CalendarObject> calendars, List<CalendarChangeEvent> changeEvents, boolean notify) {
        // The save result is computed before the deletes run, and it is what notifyChanged
        // receives; the deletes report nothing. The cache is cleared even when notify is false.
        boolean saved = dealWithCalendarChanges(calendars);
        dealWithCalendarChangesV2(changeEvents);
        if (notify) {
            syncProcessor.notifyChanged(calendars, changeEvents, null, saved);
        }
        notifyCalendarsChanged(calendars, changeEvents);
    }

    /** Saves the calendars as they are; true when all were written (nothing to save is true). */
    public boolean saveCalendarList(List<CalendarObject> calendars) {
        return calendars == null || calendars.isEmpty() || calendarDao.save(calendars);
    }

    /** The local rows of the keys, by folderId and then calendarId. */
    public Map<String, LongSparseArray<CalendarObject>> queryLocalCalendars(List<CalendarCacheKey> keys) {
        Map<String, LongSparseArray<CalendarObject>> result = new HashMap<>();
        for (CalendarObject calendar : calendarDao.queryCalendarByCalendarDBQueryParam(keys)) {
            LongSparseArray<CalendarObject> folder = result.get(calendar.folderId);
            if (folder == null) {
                folder = new LongSparseArray<>();
                result.put(calendar.folderId, folder);
            }
            // Two rows with the same folderId and calendarId collapse into one slot, and the one
            // read later wins.
            folder.put(calendar.calendarId, calendar);
        }
        return result;
    }

    /** Saves each changed calendar that is newer than the local row; true when all were written. */
    public boolean dealWithCalendarChanges(List<CalendarObject> calendars) {
        if (calendars == null || calendars.isEmpty()) {
            return true;
        }
        List<CalendarCacheKey> keys = new ArrayList<>();
        for (CalendarObject calendar : calendars) {
            keys.add(new CalendarCacheKey(calendar.calendarId, calendar.folderId));
        }
        Map<String, LongSparseArray<CalendarObject>> local = queryLocalCalendars(keys);
        List<CalendarObject> newer = new ArrayList<>();
        for (CalendarObject calendar : calendars) {
            // A folder with no stored rows, or a calendarId missing from it, gives null and so
            // counts as new.
            CalendarObject old = local.containsKey(calendar.folderId) ? local.get(calendar.folderId).get(calendar.calendarId) : null;
            // Only strictly newer rows pass: with stored version 3, an incoming 4 is saved and an
            // incoming 3 or lower is dropped.
            if (old == null || old.version < calendar.version) {
                newer.add(calendar);
            }
        }
        return saveCalendarList(newer);
    }

    /** Deletes the rows of DELETE change events that are newer than the local row. */
    public void dealWithCalendarChangesV2(List<CalendarChangeEvent> changeEvents) {
        if (changeEvents == null || changeEvents.isEmpty()) {
            return;
        }
        List<CalendarCacheKey> keys = new ArrayList<>();
        for (CalendarChangeEvent event : changeEvents) {
            keys.add(new CalendarCacheKey(event.calendarId, event.folderId));
        }
        Map<String, LongSparseArray<CalendarObject>> local = queryLocalCalendars(keys);
        List<CalendarCacheKey> toDelete = new ArrayList<>();
        for (CalendarChangeEvent event : changeEvents) {
            CalendarObject old = local.containsKey(event.folderId) ? local.get(event.folderId).get(event.calendarId) : null;
            // Both tests must hold. A DELETE at version 5 over stored version 4 is queued, a
            // DELETE at 4 is not, and any non-DELETE status is ignored here. With no stored row,
            // the DELETE is still queued.
            if ((old == null || old.version < event.version) && event.status == EnumCalendarRecordStatus.DELETE.getValue()) {
                toDelete.add(new CalendarCacheKey(event.calendarId, event.folderId));
            }
        }
        // Runs even when nothing qualified, passing an empty list.
        calendarDao.deleteCalendarByCalendarDBQueryParam(toDelete);
    }

    /** Drops the cached views of the data, so the next read sees the change. */
    public void notifyCalendarsChanged(List added, List changed) {
        AppLogger.log("[LocalCalendarRepository]notifyCalendarsChanged added=", String.valueOf(added == null ? 0 : added.size()),
                ", changed=", String.valueOf(changed == null ? 0 : changed.size()));
        LocalDataCache.getInstance().clear();
    }

    /** Marks the folder deleted (true) or back in use (false). */
    public void updateFolder(String folderId, boolean deleted) {
        calendarDao.updateFolderFlag(folderId, "deleted", deleted);
    }

    public void updateFolderStates(List<FolderStateObject> states, com.alibaba.wukong.Callback<Void> callback) {
        // A null states list throws before the callback is reached; the callback fires only after
        // every flag is written.
        for (FolderStateObject state : states) {
            calendarDao.updateFolderFlag(state.folderId, "deleted", state.deleted);
        }
        ResultCallbacks.onSuccess(callback, null);
    }

    /** Syncs the mail calendars along the account's path. */
    public void startSyncCalendar() {
        new StartSyncCalendarTask(CalendarDataCenter.getInstance()).run();
    }

    /** The ids that have no verification entry yet. */
    public List<Long> queryUnverifiedEventIds(List<Long> eventIds) {
        List<Long> verified = verificationDao.queryIds(eventIds, null);
        List<Long> result = new ArrayList<>(eventIds);
        // removeAll drops every copy: ids [1, 2, 2, 3] with 2 verified give [1, 3].
        result.removeAll(verified);
        return result;
    }

    /** The ids that the server found unsafe. */
    public List<Long> queryInvalidEventIds(List<Long> eventIds) {
        return verificationDao.queryIds(eventIds, Boolean.FALSE);
    }
}
