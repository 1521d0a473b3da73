package unnamed;

import com.alibaba.wukong.Callback;

public final class ClearAliMailFoldersTask implements Runnable {
    final CalendarDataCenter dataCenterRef;

    public ClearAliMailFoldersTask(CalendarDataCenter dataCenterRef) {
        this.dataCenterRef = dataCenterRef;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        AppLogger.log("[CalendarDataCenter]clearAliMailFolders.");
        // No callback is passed, so completion and failure are not reported.
        AliMailFolderManager.getInstance().clearFolders((Callback)null);
    }
}
