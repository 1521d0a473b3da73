/*
 * Empty subclass of CalendarRpcCallback; the task passes calendar_disappear_notification as the
 * action, which the constructor forwards unchanged.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of disappearNotification.
 */
public final class DisappearNotificationRpcCallback extends CalendarRpcCallback {
    public DisappearNotificationRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
