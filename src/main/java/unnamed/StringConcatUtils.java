package unnamed;

/**
 * Joins strings; a null part is written as "null".
 */
public final class StringConcatUtils {
    private StringConcatUtils() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
