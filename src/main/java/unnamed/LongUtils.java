/*
 * Null-tolerant parsing helpers that return the caller's default instead of throwing.
 */
package unnamed;

/**
 * Number conversions that give a default instead of failing on null or malformed input.
 */
public final class LongUtils {

    private LongUtils() {}

    public static long longValue(Long value, long defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static long parse(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // Surrounding whitespace is trimmed first, so " 42 " gives 42. "4x", or a value beyond
            // the long range, throws NumberFormatException and yields the default.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
