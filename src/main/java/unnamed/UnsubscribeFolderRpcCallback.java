/*
 * Only passes the remote API, result listener and action string to CalendarRpcCallback, so every
 * callback method is inherited.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of unsubscribeFolder.
 */
public final class UnsubscribeFolderRpcCallback extends CalendarRpcCallback {
    public UnsubscribeFolderRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
