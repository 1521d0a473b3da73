/*
 * Runs a folder fetch synchronously on the current thread, then hands the callback a copy of
 * manager.folders taken under that list's lock, so later changes to the list don't reach the
 * caller.
 */
package unnamed;

import com.alibaba.wukong.Callback;

import java.util.ArrayList;

/**
 * Takes the mail account's folder list again, then gives it to the callback.
 */
public final class RefetchMailFoldersTask implements Runnable {
    final AliMailFolderManager manager;
    final Callback callback;

    public RefetchMailFoldersTask(AliMailFolderManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        new FetchMailFoldersTask(manager).run();
        synchronized (manager.folders) {
            ResultCallbacks.onSuccess(callback, new ArrayList<>(manager.folders));
        }
    }
}
