package unnamed;

/**
 * The calendar module's resource ids.
 */
public final class CalendarR {
    private CalendarR() {
    }

    public static final class string {
        public static final int dt_errmsg_network_abnormal = R.string.dt_errmsg_network_abnormal;
        public static final int unknown_error = R.string.unknown_error;
    }
}
