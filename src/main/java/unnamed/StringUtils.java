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

    /** Every occurrence of target replaced; a null replacement counts as empty. */
    public static String replace(String text, String target, String replacement) {
        return text == null ? null : text.replace(target, replacement == null ? "" : replacement);
    }
}
