/*
 * Wraps AliMailFolderManager.queryFolders in a Runnable so it can be scheduled; the callback gets
 * whatever queryFolders reports.
 */
package unnamed;

import com.alibaba.android.calendar.data.callback.SingleCallback;

/**
 * Gives the mail folders held.
 */
public final class QueryMailFoldersTask implements Runnable {
    final AliMailFolderManager manager;
    final SingleCallback callback;

    public QueryMailFoldersTask(AliMailFolderManager manager, SingleCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.queryFolders(callback);
    }
}
