package unnamed;

import android.text.TextUtils;

/** String checks of the conference module; null-safe. */
public final class StringUtils3 {

    public static String concat(String[] parts) {
        return StringUtils2.join(parts);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSame(String a, String b) {
        return isEqual(a, b);
    }
}
