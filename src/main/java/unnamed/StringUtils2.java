package unnamed;

/**
 * String helpers shared across the app.
 */
public final class StringUtils2 {

    private StringUtils2() {}

    /** Joins the string forms of the parts, with nothing between them; a null part adds "null". */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /** Joins the parts with nothing between them; null parts are left out. */
    public static String join(String[] parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
