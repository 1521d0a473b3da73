package unnamed;

/**
 * Number conversions that give a default instead of failing on null or malformed input.
 */
public final class LongUtils {

    private LongUtils() {}

    public static long longValue(Long value, long defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static long valueOf(Long value, long defaultValue) {
        return longValue(value, defaultValue);
    }

    public static long of(Long value, long defaultValue) {
        return longValue(value, defaultValue);
    }

    public static long parse(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long toLong(Long value, long defaultValue) {
        return longValue(value, defaultValue);
    }

    public static long toLong(String text, long defaultValue) {
        return parse(text, defaultValue);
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

    public static int toInt(String text, int defaultValue) {
        return parseInt(text, defaultValue);
    }
}
