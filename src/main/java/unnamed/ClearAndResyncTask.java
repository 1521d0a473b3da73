/*
 * A runnable that, for a signed-in user, wipes the calendar's tables and in-memory cache and then
 * starts a resync. A feature switch chooses the resync path. With unique-event sync on, the sync
 * manager's calendar events and then its change events go to dealWithUniqueEvents. Otherwise the
 * data center's own sync methods run.
 */
package unnamed;

public final class ClearAndResyncTask implements Runnable {
    final CalendarDataCenter dataCenterRef;

    public ClearAndResyncTask(CalendarDataCenter dataCenterRef) {
        this.dataCenterRef = dataCenterRef;
    }

    @Override
    public final void run() {
        // Without a signed-in uid (<= 0), nothing is cleared and nothing is synced.
        if (UserSessionManager.getInstance().getCurrentUserId() <= 0) {
            AppLogger.log("[CalendarDataProvider]init uid=0");
            return;
        }
        AppLogger.log("[CalendarDataProvider]init clear db.");
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        AppLogger.log("[clearAllCalendarData]");
        // Tables are wiped first, then the cache, then the flag is reset, and only then is the
        // resync queued. Reordering these steps would let the wipe remove freshly synced data.
        localCalendarRepository.calendarDao.clearAllTables(true);
        LocalDataCache.getInstance().clear();
        CalendarDataCenter.setDbCleared(false);
        if (FeatureSwitches.isUniqueEventSyncEnabled()) {
            this.dataCenterRef.dealWithUniqueEvents(CalendarSyncManager.getInstance().calendarSyncEvents(), false, null);
            this.dataCenterRef.dealWithUniqueEvents(CalendarSyncManager.getInstance().changeSyncEvents(), false, null);
            return;
        }
        // Data is synced before changes; both get a null callback, so this task never sees whether
        // the sync succeeded.
        this.dataCenterRef.syncCalendarData(null);
        this.dataCenterRef.syncCalendarChanges(null);
    }
}
