package unnamed;

/**
 * The base module's resources, by their R names.
 */
public final class BaseR {

    public static final class string {
        public static final int dt_taopai_send_origin_message = R.string.dt_taopai_send_origin_message;
        public static final int cancel = R.string.cancel;
        public static final int dt_common_confirm = R.string.dt_common_confirm;
    }
}
