/*
 * Maps each permission to its PermissionReasonProvider title, or to the text after its last dot
 * when it has no reason, and joins them with ", ".
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Permission names as the user reads them: the reason titles, each once, and the bare name of a
 * permission that has none.
 */
public final class PermissionNameJoiner {
    private PermissionNameJoiner() {}

    public static String join(Context context, String[] permissions) {
        // LinkedHashSet keeps the first-seen order and drops repeats, so two permissions that
        // share a title show it once.
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            PermissionReason reason = PermissionReasonProvider.getReason(context, permission);
            names.add(reason != null ? reason.title : permission.substring(permission.lastIndexOf('.') + 1));
        }
        return TextUtils.join(", ", names);
    }
}
