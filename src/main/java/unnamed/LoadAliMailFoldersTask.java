/*
 * A Runnable that asks AliMailFolderManager for the mail folders and passes the result to the
 * given callback. It can be handed to any executor; the data center reference is kept with the
 * task.
 */
package unnamed;

import com.alibaba.android.calendar.data.callback.SingleCallback;

public final class LoadAliMailFoldersTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final SingleCallback callbackRef;

    public LoadAliMailFoldersTask(CalendarDataCenter dataCenterRef, SingleCallback singleCallback) {
        this.dataCenterRef = dataCenterRef;
        this.callbackRef = singleCallback;
    }

    @Override
    public final void run() {
        SingleCallback callback = this.callbackRef;
        // Queries on whichever thread runs this task. Results go only through the callback.
        AliMailFolderManager.getInstance().queryFolders(callback);
    }
}
