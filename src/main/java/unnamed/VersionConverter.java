package unnamed;

/**
 * Unboxes IDL values, reading null as 0 or false.
 */
public class VersionConverter {

    public static long longValue(Long value) {
        return value == null ? 0L : value;
    }

    public static long toLong(Long value) {
        return longValue(value);
    }

    public static boolean booleanValue(Boolean value) {
        return value != null && value;
    }
}
