/*
 * On success, passes the synced folders to the processor's change notification, with the other
 * arguments null and the flag true.
 */
package unnamed;

import com.alibaba.wukong.Callback;

import java.util.List;

/**
 * Ends a folder sync: the shown data changed with the folders.
 */
public final class FolderSyncCallback implements Callback<List<FolderObject>> {
    final CalendarSyncProcessor processor;

    public FolderSyncCallback(CalendarSyncProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onSuccess(List<FolderObject> folders) {
        processor.notifyChanged(null, folders, null, true);
    }

    @Override
    public void onException(String code, String reason) {
        // A failure is only logged. The processor is not notified, and progress updates are
        // ignored.
        AppLogger.log("[CalendarSyncProcessor]folder sync failed code=", code, " reason=", reason);
    }

    @Override
    public void onProgress(List<FolderObject> data, int progress) {
    }
}
