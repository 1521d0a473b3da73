/*
 * Shows a toast for denied permissions, filling the denied-message template with their joined
 * display names; a null context or a null or empty array shows nothing.
 */
package unnamed;

import android.content.Context;

final public class PermissionDeniedToast {

    public static void showDeniedMessage(Context context, String[] permissions) {
        if (context == null || permissions == null || permissions.length <= 0) {
            return;
        }

        String displayName = PermissionNameJoiner.join(context, permissions);

        String message = context.getString(R.string.dt_permission_denied_message, displayName);
        ToastUtils.show(context, message);
    }

}
