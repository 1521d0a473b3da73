package unnamed;

/**
 * The common module's resources, by their R names.
 */
public final class CommonR {

    public static final class string {
        public static final int sdcard_full = R.string.sdcard_full;
    }
}
