/*
 * A process-wide singleton holds a list of mail calendar folders, guarded by the list's own
 * monitor. Readers get either a flag telling whether folders are held or a copy of the list.
 * Clearing empties the list and then reports success, and runTask hands work to the data center's
 * folder thread.
 */
package unnamed;

import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * The company mail account's calendar folders: taken from the mail module, chosen by the user,
 * and their events synced into the local store.
 */
public final class AliMailFolderManager {
    private static final AliMailFolderManager INSTANCE = new AliMailFolderManager();

    final List<AliMailFolderObject> folders = new ArrayList<>();

    public static AliMailFolderManager getInstance() {
        return INSTANCE;
    }

    /** True when folders are held. */
    public void checkFolders(SingleCallback<Boolean> callback) {
        synchronized (folders) {
            callback.onResult(Boolean.valueOf(!folders.isEmpty()));
        }
    }

    public void runTask(Runnable task) {
        CalendarDataCenter.getInstance().runOnFolderThread(task);
    }

    public void queryFolders(SingleCallback<List<AliMailFolderObject>> callback) {
        synchronized (folders) {
            // Callers get a snapshot copy, so later changes to the held list don't show up in it,
            // and the caller may change the copy freely.
            callback.onResult(new ArrayList<>(folders));
        }
    }

    public void clearFolders(Callback<Void> callback) {
        synchronized (folders) {
            folders.clear();
        }
        ResultCallbacks.onSuccess(callback, null);
    }
}
