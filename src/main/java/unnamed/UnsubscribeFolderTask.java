/*
 * Validates a folder id and, when online, sends the unsubscribe request on calendarExtService. The
 * caller's Callback is wrapped in a RefreshAfterUnsubscribeListener bound to the
 * CalendarSyncManager singleton. That listener gets exactly one outcome: either an immediate
 * failure for a bad id or a lack of network, or the RPC result passed back through
 * UnsubscribeFolderRpcCallback and UnsubscribeFolderResultAdapter.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

public final class UnsubscribeFolderTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final String folderIdRef;
    final Callback callbackRef;

    public UnsubscribeFolderTask(CalendarDataCenter dataCenterRef, String str, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.folderIdRef = str;
        this.callbackRef = callback;
    }

    public final void run() {
        String folderId = this.folderIdRef;
        Callback callback = this.callbackRef;
        CalendarSyncManager syncManager = CalendarSyncManager.getInstance();
        // The remote API and the listener come from the sync manager, not the repository, so
        // results go through that manager's handling.
        CalendarRemoteApi calendarRemoteApi = syncManager.remoteApi;
        ApiEventListener listener = new RefreshAfterUnsubscribeListener(syncManager, callback);
        // A null or empty folder id, or the literal "0", fails with "-1" and a report before the
        // network check.
        if (TextUtils.isEmpty(folderId) || TextUtils.equals(folderId, "0")) {
            listener.onException("-1", "");
            ErrorReporter.report("unsubscribeFolder", "-1", "folderId == null || folderId is empty or 0");
        } else if (AppUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {
            UnsubscribeFolderResultAdapter resultListener = new UnsubscribeFolderResultAdapter(calendarRemoteApi, listener);
            RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
            // The wrapping runs from rpcListener to resultListener to listener and on to the
            // caller's Callback, and the action string unsubscribe_folder is fixed here.
            UnsubscribeFolderRpcCallback rpcListener = new UnsubscribeFolderRpcCallback(calendarRemoteApi, resultListener, "unsubscribe_folder");
            // recordCall uses the name unsubscribeFolder, the same text as the error report on the
            // bad-id path.
            rpcServices.recordCall("unsubscribeFolder");
            // Only reached when the network is available.
            rpcServices.calendarExtService.unsubscribeFolder(folderId, rpcListener);
        } else {
            // Offline fails with 408 and a localized message from resources and, unlike the bad-id
            // path, files no error report.
            listener.onException("408", AppContext.getInstance().getContext().getString(R.string.dt_errmsg_network_abnormal));
        }
    }
}
