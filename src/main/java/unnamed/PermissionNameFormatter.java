/*
 * Cuts each permission to the text after its last dot and joins them with commas:
 * {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"} gives "CAMERA,RECORD_AUDIO".
 */
package unnamed;

import android.text.TextUtils;

/**
 * Permission names for logs: the short names, comma separated.
 */
public final class PermissionNameFormatter {

    private PermissionNameFormatter() {
    }

    public static String format(String[] permissions) {
        if (permissions == null) {
            return "null";
        }
        String[] names = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            // A name without a dot stays whole, because lastIndexOf gives -1 and substring then
            // starts at 0; null entries stay null.
            names[i] = permission == null ? null : permission.substring(permission.lastIndexOf('.') + 1);
        }
        return TextUtils.join(",", names);
    }
}
