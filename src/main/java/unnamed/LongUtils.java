package unnamed;

/**
 * Number helpers that fall back to a default instead of failing.
 */
public final class LongUtils {
    private LongUtils() {
    }

    public static long valueOf(Long value, long defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
