package unnamed;

/**
 * Stand-in for the device facts the app asks about.
 */
public final class DeviceUtils {

    /** Whether the launcher of this device caps the notification count. */
    public static boolean notificationCountLimited;

    private DeviceUtils() {}

    public static boolean isNotificationCountLimited() {
        return notificationCountLimited;
    }
}
