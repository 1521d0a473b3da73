package unnamed;

import com.alibaba.wukong.Callback;

public final class CalendarDataCenter$36 implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final Callback callbackRef;

    public CalendarDataCenter$36(CalendarDataCenter dataCenterRef, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.callbackRef = callback;
    }

    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        Callback callback = this.callbackRef;
        AliMailFolderManager folderManager = AliMailFolderManager.getInstance();
        // The work is handed to the folder manager's own task runner, not to a CalendarDataCenter
        // executor.
        folderManager.runTask(new RefetchMailFoldersTask(folderManager, callback));
    }
}
