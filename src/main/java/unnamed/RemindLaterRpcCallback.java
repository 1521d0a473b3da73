/*
 * RemindLaterTask builds it with the action "calendar_remind_later" and passes it to the ext
 * service's remindLater call.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of remindLater.
 */
public final class RemindLaterRpcCallback extends CalendarRpcCallback {
    public RemindLaterRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
