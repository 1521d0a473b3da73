package unnamed;

/**
 * The video module's resources, by their R names.
 */
public final class VideoR {

    public static final class string {
        public static final int sdcard_full = R.string.sdcard_full;
    }
}
