/*
 * Wraps one LocalCalendarRepository and writes sync results into it. makeUp gives each unique
 * event's calendars and change events to the repository, then removes the batch from
 * CalendarSyncManager's pending lists. Folder visibility changes update the folder table. When one
 * succeeds, notifyChanged clears LocalDataCache and refreshes SyncStatusReporter.
 */
package unnamed;

import com.alibaba.wukong.Callback;

import java.util.List;

/**
 * Applies the unique events the sync engine delivered to the local store, and the folder states
 * the user sets.
 */
public class CalendarSyncProcessor {
    final LocalCalendarRepository repository;

    public CalendarSyncProcessor(LocalCalendarRepository repository) {
        this.repository = repository;
    }

    /** Applies the events, drops them from the pending ones, then runs the listener. */
    public void sync(List<UniqueEventObject> events, Runnable onApplied) {
        // sync always passes true for notify; to apply events without notifying, call makeUp with
        // false.
        makeUp(events, true);
        onApplied.run();
    }

    /** Applies the events and drops them from the pending ones. */
    public void makeUp(List<UniqueEventObject> events, boolean notify) {
        for (UniqueEventObject event : events) {
            // Events are applied one at a time in list order. consume runs only after the loop, so
            // an exception partway leaves the earlier events applied and the whole batch still
            // pending.
            repository.dealWithUniqueEventData(event.calendars, event.changeEvents, notify);
        }
        CalendarSyncManager.getInstance().consume(events);
        AppLogger.log("[CalendarSyncProcessor]applied unique events:", String.valueOf(events.size()));
    }

    public void setFolderShown(String folderId, boolean shown, Callback<Void> callback) {
        // Success only when the update returns exactly 1. Any other count answers code -1, and no
        // change is reported.
        if (repository.calendarDao.updateFolderFlag(folderId, "shown", shown) == 1) {
            notifyChanged(null, null, null, true);
            ResultCallbacks.onSuccess(callback, null);
        } else {
            ResultCallbacks.onException(callback, "-1", "no folder " + folderId);
        }
    }

    /** Reports the change of the shown data and drops the cached views of it. */
    public void notifyChanged(List added, List changed, List calendars, boolean success) {
        AppLogger.log("[CalendarSyncProcessor]notifyChanged success=", String.valueOf(success));
        // Clears the whole cache on every call, then refreshes the status report.
        LocalDataCache.getInstance().clear();
        SyncStatusReporter.refresh();
    }
}
