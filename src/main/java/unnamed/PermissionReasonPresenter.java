/*
 * Subclasses get the same activity and permissions in showReason and removeReason, so they can
 * pair the two calls.
 */
package unnamed;

import android.app.Activity;

/**
 * Shows why permissions are asked for while the request is pending, and takes it away after.
 */
public abstract class PermissionReasonPresenter {

    public abstract void showReason(Activity activity, String[] permissions);

    public abstract void removeReason(Activity activity, String[] permissions);
}
