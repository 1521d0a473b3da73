package unnamed;

import android.text.TextUtils;

/**
 * Permission names as one line for logs and events.
 */
public final class PermissionNameFormatter {
    private PermissionNameFormatter() {}

    public static String format(String[] permissions) {
        return permissions == null ? "" : TextUtils.join(",", permissions);
    }
}
