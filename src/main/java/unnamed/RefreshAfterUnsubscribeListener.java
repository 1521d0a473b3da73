/*
 * Listens for the unsubscribe RPC. On success it asks the sync manager to refresh folders and then
 * reports success; failures pass through unchanged and progress is dropped.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

/**
 * After an unsubscribe, takes the server's folder list again, then tells the caller.
 */
public final class RefreshAfterUnsubscribeListener implements ApiEventListener<Object> {
    final CalendarSyncManager syncManager;
    final Callback callback;

    public RefreshAfterUnsubscribeListener(CalendarSyncManager syncManager, Callback callback) {
        this.syncManager = syncManager;
        this.callback = callback;
    }

    @Override
    public void onDataReceived(Object data) {
        // The null callback means nobody hears the refresh's own outcome; the caller's success
        // goes out once refreshFolders returns.
        syncManager.refreshFolders(null);
        ResultCallbacks.onSuccess(callback, null);
    }

    @Override
    public void onException(String code, String reason) {
        ResultCallbacks.onException(callback, code, reason);
    }

    @Override
    public void onProgress(Object data, int progress) {
    }
}
