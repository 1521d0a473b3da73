/*
 * Takes a batch of reminders, keeps the one with the latest remind time, and either shows it
 * through NotificationDispatcher or, for a busy event under the busy filter, hands it to an
 * instance query whose callback decides. Each run shows at most one reminder itself.
 */
package unnamed;

import com.alibaba.android.calendar.base.model.enumeration.EnumCalendarFreeBusyStatus;

import java.util.Iterator;
import java.util.List;

public final class RemindNotificationTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    /**
     * Raw list; every non-null element must be a RemindNotificationObject, or the cast in run
     * throws ClassCastException.
     */
    final List remindNotificationsRef;

    public RemindNotificationTask(CalendarDataCenter dataCenterRef, List list) {
        this.dataCenterRef = dataCenterRef;
        this.remindNotificationsRef = list;
    }

    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        List list = this.remindNotificationsRef;
        // A null or empty list does nothing and reports nothing.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The logged size counts null entries too.
        AppLogger.log("[dealCalendarRemindNotification] remindNotificationObjectList.size=", String.valueOf(list.size()));
        // Only the reminder with the largest remindTime is kept. Starting at 0 means reminders
        // with remindTime <= 0 are never picked, and on ties the first one wins.
        long latestRemindTime = 0;
        RemindNotificationObject remindNotificationObject = null;
        Iterator it = list.iterator();
        // Example: remindTimes 5, 9, 9 and one entry with a null remind give the first entry at 9;
        // if every time is 0 or below, nothing follows the log line.
        while (it.hasNext()) {
            RemindNotificationObject candidate = (RemindNotificationObject)it.next();
            if (!(candidate == null || candidate.remind == null)) {
                RemindObject remindObject = candidate.remind;
                if (latestRemindTime < remindObject.remindTime) {
                    latestRemindTime = remindObject.remindTime;
                    remindNotificationObject = candidate;
                }
            }
        }
        if (remindNotificationObject != null) {
            AppLogger.log("[dealCalendarRemindNotification] needRemindNotification=", remindNotificationObject.toString());
            // With the busy filter on, a busy reminder first queries instances in its folder and
            // time range. Whether it is shown is left to that callback.
            if (AccountTypeChecker.isBusyRemindFilterOn() && remindNotificationObject.freeBusyStatus == EnumCalendarFreeBusyStatus.BUSY) {
                // The query is bounded by the event's start time, end time and folder;
                // BusyRemindInstancesCallback receives the repository and the chosen reminder.
                CalendarDataCenter.getInstance().queryInstancesInFolder(remindNotificationObject.startTime, remindNotificationObject.endTime, remindNotificationObject.folderId, new BusyRemindInstancesCallback(localCalendarRepository, remindNotificationObject));
                return;
            }
            NotificationDispatcher dispatcher = NotificationDispatcher.getInstance();
            dispatcher.showNotification(remindNotificationObject, null);
        }
    }
}
