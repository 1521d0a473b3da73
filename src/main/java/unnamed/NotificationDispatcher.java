/*
 * Posts and cancels calendar reminder notifications under a tag built by CalendarCacheManager.key
 * from the folder, unique and recurrence ids, always with id 0, so showing and cancelling meet on
 * the same tag. Occurrences that CalendarCacheManager marks as disappeared are skipped.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import java.util.List;

/**
 * Shows calendar reminders in the status bar, one per event occurrence, and takes them away.
 */
public final class NotificationDispatcher {
    private static final NotificationDispatcher INSTANCE = new NotificationDispatcher();
    static final String CHANNEL_ID = "calendar_remind";

    public static NotificationDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the high-importance channel on every call before returning the manager. Android
     * needs the channel before posting, and re-creating an existing channel does not reset the
     * importance the user chose.
     */
    private static NotificationManager manager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.calendar_remind_channel), NotificationManager.IMPORTANCE_HIGH));
        return manager;
    }

    /** Shows the reminder, unless the user dismissed that occurrence; contentIntent may be null. */
    public void showNotification(RemindNotificationObject remind, PendingIntent contentIntent) {
        String tag = CalendarCacheManager.key(remind.folderId, remind.uniqueId, remind.recurrenceId);
        if (CalendarCacheManager.getInstance().isDisappeared(tag)) {
            AppLogger.log("[NotificationDispatcher]dismissed, not shown: ", tag);
            return;
        }
        Context context = AppContext.getInstance().getContext();
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(remind.subject)
                .setWhen(remind.startTime)
                .setShowWhen(true)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // The same tag with id 0 replaces an earlier notification of this occurrence, and
        // setAutoCancel removes it when tapped.
        manager(context).notify(tag, 0, notification);
    }

    public static void cancelNotifications(List<CalendarDisappearObject> objects) {
        NotificationManager manager = manager(AppContext.getInstance().getContext());
        for (CalendarDisappearObject object : objects) {
            // The key must match the one built in showNotification, or the notification stays.
            manager.cancel(CalendarCacheManager.key(object.folderId, object.uniqueId, object.recurrenceId), 0);
        }
    }
}
