/*
 * A deleteSelf-specific CalendarRpcCallback whose constructor just hands the api, result listener
 * and action string to the superclass.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of deleteSelf.
 */
public final class DeleteSelfRpcCallback extends CalendarRpcCallback {
    public DeleteSelfRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
