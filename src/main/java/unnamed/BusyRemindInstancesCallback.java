/*
 * Called with the occurrences found for a busy event. If none remain, the reminder is dropped with
 * a log line; otherwise the stored reminder is shown through the notification dispatcher.
 */
package unnamed;

import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.android.calendar.data.object.InstanceShowObject;

import java.util.List;

/**
 * Shows a busy event's reminder only while the event still stands in its folder at that time.
 */
public final class BusyRemindInstancesCallback implements SingleCallback<List<InstanceShowObject>> {
    final LocalCalendarRepository repository;
    final RemindNotificationObject remindNotification;

    public BusyRemindInstancesCallback(LocalCalendarRepository repository, RemindNotificationObject remindNotification) {
        this.repository = repository;
        this.remindNotification = remindNotification;
    }

    @Override
    public void onResult(List<InstanceShowObject> instances) {
        // A null list and an empty list are both taken to mean the event is gone.
        if (CollectionUtils.isEmpty(instances)) {
            AppLogger.log("[dealCalendarRemindNotification] busy event gone, no reminder");
            return;
        }
        NotificationDispatcher.getInstance().showNotification(remindNotification, null);
    }
}
