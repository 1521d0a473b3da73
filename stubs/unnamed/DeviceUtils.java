package unnamed;

/**
 * Stand-in for the device facts the app asks about.
 */
public final class DeviceUtils {

    /** Whether the launcher of this device caps the notification count. */
    public static boolean notificationCountLimited;

    private DeviceUtils() {}

    /** Whether this device's system keeps a receiver whitelist that apps must be on. */
    public static boolean registerCompatSupported;

    public static boolean isRegisterCompatSupported() {
        return registerCompatSupported;
    }

    public static boolean isNotificationCountLimited() {
        return notificationCountLimited;
    }
}
