/*
 * Runs one calendar sync batch against the LocalCalendarRepository held in the data center's
 * dataStore. All six inputs are captured at construction and read only in run. The
 * saveCalendarList result, unless a feature switch overrides it, picks between notifying with
 * success and failing with code -1. The change list is checked in two passes against versions
 * loaded in one query. notifyCalendarsChanged closes every run whatever the outcome.
 */
package unnamed;

import android.support.v4.util.LongSparseArray;

import com.alibaba.android.calendar.enumeration.EnumCalendarRecordStatus;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Applies one sync batch. It saves the added calendars, deletes calendars named by DELETE change
 * events, applies both change lists, then notifies.
 */
public final class DealWithCalendarChangesTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    /**
     * Calendars to save; the boolean from saveCalendarList is the only real result checked for
     * success.
     */
    final List addedRef;
    /**
     * Change events checked against local versions; newer DELETE events remove rows by two keys.
     */
    final List changedRef;
    /**
     * Handed to dealWithCalendarChanges as given.
     */
    final List calendarsRef;
    /**
     * Handed to dealWithCalendarChangesV2 as given.
     */
    final List changeEventsRef;
    /**
     * May be null; every use below checks for null first.
     */
    final Callback callbackRef;

    public DealWithCalendarChangesTask(CalendarDataCenter dataCenterRef, List added, List changed, List calendars, List changeEvents, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.addedRef = added;
        this.changedRef = changed;
        this.calendarsRef = calendars;
        this.changeEventsRef = changeEvents;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        // The fields are copied to locals first, and the repository is read from the data center's
        // dataStore.
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        List added = this.addedRef;
        List changed = this.changedRef;
        List calendars = this.calendarsRef;
        List changeEvents = this.changeEventsRef;
        Callback callback = this.callbackRef;
        // The save result decides success unless the forced-notify switch is on.
        boolean calendarsSaved = localCalendarRepository.saveCalendarList(added);
        // A null or empty change list skips the version lookup and both deletes, but saving, the
        // two change handlers and notification still run.
        if (changed != null && !changed.isEmpty()) {
            AppLogger.log("[dealWithCalendarChangeEvent]totalSize:", String.valueOf(changed.size()));
            // The first pass only collects keys for one batched lookup; null events are skipped
            // here and in the second pass.
            List<CalendarCacheKey> cacheKeys = new ArrayList<>();
            for (CalendarChangeEvent changeEvent : (List<CalendarChangeEvent>) changed) {
                if (changeEvent != null) {
                    cacheKeys.add(new CalendarCacheKey(changeEvent.calendarId, changeEvent.folderId));
                }
            }
            // Local rows are loaded in one query, looked up by folderId and then by calendarId.
            Map<String, LongSparseArray<CalendarObject>> localCalendars = localCalendarRepository.queryLocalCalendars(cacheKeys);
            // A null map is logged as size 0 and then means no local row exists for any event.
            AppLogger.log("[dealWithCalendarChangeEvent]localAllCalendarObjects size:", localCalendars == null ? "0" : String.valueOf(localCalendars.size()));
            // Each DELETE event adds one entry to each of the two lists, so both lists always have
            // the same size.
            List<CalendarCacheKey> toDeleteKeys = new ArrayList<>();
            List<CalendarUniqueKey> toDeleteUniqueKeys = new ArrayList<>();
            for (CalendarChangeEvent changeEvent : (List<CalendarChangeEvent>) changed) {
                if (changeEvent != null) {
                    AppLogger.log("[dealWithCalendarChangeEvent]calendarId:", String.valueOf(changeEvent.calendarId), ", folderId=", changeEvent.folderId, ", calendar version:", String.valueOf(changeEvent.version));
                    long oldVersion;
                    // A change is skipped when the local version is >= the event version, so stale
                    // or repeated events never delete newer data. For example, local 5 with event
                    // 5 is skipped, while event 6 with DELETE is deleted. With no local row, the
                    // status is checked directly.
                    if (localCalendars != null && localCalendars.get(changeEvent.folderId) != null && localCalendars.get(changeEvent.folderId).get(changeEvent.calendarId) != null
                            && (oldVersion = localCalendars.get(changeEvent.folderId).get(changeEvent.calendarId).version) >= changeEvent.version) {
                        AppLogger.log("[dealWithCalendarChangeEvent] calendarId:", String.valueOf(changeEvent.calendarId), ",folderId:", String.valueOf(changeEvent.folderId), ",oldVersion:", String.valueOf(oldVersion), ">= newVersion:", String.valueOf(changeEvent.version));
                    } else if (changeEvent.status == EnumCalendarRecordStatus.DELETE.getValue()) {
                        // An event that passes the version check but is not DELETE adds nothing in
                        // this loop.
                        toDeleteKeys.add(new CalendarCacheKey(changeEvent.calendarId, changeEvent.folderId));
                        // Each deleted change is queued under both the id pair and the
                        // folder/uniqueId/recurrenceId key, so rows stored under either key are
                        // removed.
                        toDeleteUniqueKeys.add(new CalendarUniqueKey(changeEvent.folderId, changeEvent.uniqueId, changeEvent.recurrenceId));
                    }
                }
            }
            // Both deletes run even when their lists are empty; the counts are only logged and do
            // not affect success.
            int deletedCount = localCalendarRepository.calendarDao.deleteCalendarByCalendarDBQueryParam(toDeleteKeys);
            int deletedUniqueCount = localCalendarRepository.calendarDao.deleteCalendarByEventUniqueKeyParam(toDeleteUniqueKeys);
            AppLogger.log("[dealWithCalendarChangeEvent]toDeleteIdList size=", String.valueOf(toDeleteKeys.size()), ", deleteSize=", String.valueOf(deletedCount), ", deleteUniqueIdSize=", String.valueOf(deletedUniqueCount), ",deleteCalendarEventUniqueKeyParams=".concat(String.valueOf(toDeleteUniqueKeys)));
        }
        localCalendarRepository.dealWithCalendarChanges(calendars);
        localCalendarRepository.dealWithCalendarChangesV2(changeEvents);
        // Both change results are logged as the literal true, because the two handlers' return
        // values are not read; only calendarsSaved is a real result.
        AppLogger.log("[dealWithCalendarsAndCalendarChangeEvent]retCalendar:", String.valueOf(calendarsSaved), ", retCalendarChange=", "true", ",retCalendarChangeV2=", "true");
        // With the switch on, listeners are notified and the callback succeeds even when saving
        // the added calendars failed.
        if (FeatureSwitches.isChangeNotifyForced()) {
            localCalendarRepository.syncProcessor.notifyChanged(added, changed, calendars, true);
            if (callback != null) {
                callback.onSuccess(null);
            }
            // Same non-empty test as the other branch, written with CollectionUtils.isEmpty
            // instead of explicit null checks.
            if (!CollectionUtils.isEmpty(added) || !CollectionUtils.isEmpty(changed) || !CollectionUtils.isEmpty(calendars)) {
                SyncStatusReporter.onDataChanged(false);
            }
        } else if (calendarsSaved) {
            localCalendarRepository.syncProcessor.notifyChanged(added, changed, calendars, true);
            if (callback != null) {
                callback.onSuccess(null);
            }
            // Data-changed is reported only when at least one of the three lists is non-empty.
            if (added != null && !added.isEmpty() || changed != null && !changed.isEmpty()
                    || calendars != null && !calendars.isEmpty()) {
                SyncStatusReporter.onDataChanged(false);
            }
        } else {
            // On failure neither notifyChanged nor onDataChanged runs; the callback gets code -1,
            // and the error report carries the same three result flags.
            if (callback != null) {
                callback.onException("-1", "[dealWithCalendarsAndCalendarChangeEvent]failed");
            }
            ErrorReporter.report("deal with calendars and change events failed", "-1", StringUtils.concat(new String[]{"retCalendar:", String.valueOf(calendarsSaved), ", retCalendarChange:", "true", ", retCalendarChangeV2:", "true"}));
        }
        // Runs on every path, including the failure path.
        localCalendarRepository.notifyCalendarsChanged(added, changed);
    }
}
