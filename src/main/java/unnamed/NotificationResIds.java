package unnamed;

/**
 * Notification drawable ids. Like ResourceIds, each value must match the packaged resource table.
 */
public final class NotificationResIds {
    private NotificationResIds() {}

    public static final class NotificationIds {

        public static final int push_pure_close = 2131236299;

        public static final int stat_sys_third_app_notify = 2131236745;

        private NotificationIds() {}
    }
}
