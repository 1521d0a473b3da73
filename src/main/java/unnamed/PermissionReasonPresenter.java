package unnamed;

import android.app.Activity;

/**
 * Shows why permissions are asked while the system asks, and takes the explanation away after.
 */
public abstract class PermissionReasonPresenter {
    public abstract void showReason(Activity activity, String[] permissions);

    public abstract void removeReason(Activity activity, String[] permissions);
}
