package unnamed;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {}

    /** Joins the parts with nothing between them. */
    public static String joinStrings(String... parts) {
        return StringUtils2.join(parts);
    }
}
