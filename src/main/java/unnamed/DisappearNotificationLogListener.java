/*
 * Final listener on the disappearNotification path: success and failure are only written to
 * AppLogger, and progress is ignored.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Logs the outcome of disappearNotification; no caller waits for it.
 */
public final class DisappearNotificationLogListener implements ApiEventListener<Object> {
    final LocalCalendarRepository repository;

    public DisappearNotificationLogListener(LocalCalendarRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onDataReceived(Object data) {
        AppLogger.log("[disappearNotification] success");
    }

    @Override
    public void onException(String code, String reason) {
        // DisappearNotificationTask also calls this directly with -1 or 408 for its local
        // failures.
        AppLogger.log("[disappearNotification] failed code=", code, " reason=", reason);
    }

    @Override
    public void onProgress(Object data, int progress) {
    }
}
