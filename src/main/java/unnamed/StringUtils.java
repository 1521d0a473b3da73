/*
 * Static helpers that join, replace and test strings. joinStrings delegates to join, and the
 * emptiness and equality checks take null without throwing.
 */
package unnamed;

import android.text.TextUtils;

/**
 * String helpers shared across the app; null-safe.
 */
public final class StringUtils {

    private StringUtils() {}

    /** Joins the parts with nothing between them. */
    public static String joinStrings(String... parts) {
        return join(parts);
    }

    /** Every occurrence of target replaced; a null replacement counts as empty. */
    public static String replace(String text, String target, String replacement) {
        // A null target still throws NullPointerException from String.replace; replace("a-b", "-",
        // null) gives "ab".
        return text == null ? null : text.replace(target, replacement == null ? "" : replacement);
    }

    /** Joins the string forms of the parts, with nothing between them; a null part adds "null". */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                // concat(1, null, "x") gives "1nullx"; a null array gives "".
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
                // join(new String[]{"a", null, "b"}) gives "ab"; a null array gives "".
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }

    public static boolean isEmpty(CharSequence text) {
        // Only zero length counts, so " " is not empty.
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        // trim drops every character up to U+0020, so " \t\n" is blank.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEqual(String a, String b) {
        // TextUtils.equals treats two nulls as equal, and a null and a non-null as different.
        return TextUtils.equals(a, b);
    }
}
