/*
 * Keeps one pending callback per request code in a static SparseArray. It is filled when the
 * system is asked and emptied when the activity forwards the answer. Runtime permissions answer
 * through onRequestPermissionsResult, and the overlay permission through onActivityResult after
 * its settings page. Either way the callback gets grant, onDenied or onNeverAsk, and denials also
 * update the never-ask marks of PermissionStateUtils.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.SparseArray;

/**
 * Requests runtime permissions and hands the result to the request's callback. The activity routes
 * its onRequestPermissionsResult here for the request codes asked through requestPermissions.
 */
public final class PermissionRequester {

    /**
     * A second request under the same code replaces the waiting callback; answers for codes not
     * found here are ignored.
     */
    private static final SparseArray<PermissionCallback> PENDING = new SparseArray<>();

    private PermissionRequester() {
    }

    /**
     * Granted permissions call grant at once; otherwise the system asks and the result comes back
     * through onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        if (hasPermissions(activity, permissions)) {
            callback.grant();
            return;
        }
        PENDING.put(requestCode, callback);
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * As requestPermissions, but the overlay permission, which the system grants only on its
     * settings page, is asked there: the answer comes when the activity routes the page's
     * onActivityResult here.
     */
    public static void request(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        // Only a request for the overlay permission alone takes the settings path; mixed with
        // other permissions it goes to requestPermissions.
        if (permissions.length == 1 && Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permissions[0])) {
            if (Settings.canDrawOverlays(activity)) {
                callback.grant();
                return;
            }
            PENDING.put(requestCode, callback);
            // The package: uri opens the overlay page of this app itself.
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), requestCode);
            return;
        }
        requestPermissions(activity, requestCode, permissions, callback);
    }

    public static void onActivityResult(Activity activity, int requestCode) {
        PermissionCallback callback = PENDING.get(requestCode);
        if (callback == null) {
            return;
        }
        // Removed before the callback runs, so the callback may request again under the same code.
        PENDING.remove(requestCode);
        // The result code is not read: whether the overlay is allowed is checked again directly.
        if (Settings.canDrawOverlays(activity)) {
            callback.grant();
        } else {
            callback.onDenied();
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = PENDING.get(requestCode);
        if (callback == null) {
            return;
        }
        PENDING.remove(requestCode);
        if (isGranted(activity, permissions, grantResults)) {
            callback.grant();
        } else if (!shouldShowRationale(activity, permissions)) {
            PermissionStateUtils.setNeverAsk(permissions, true);
            callback.onNeverAsk();
        } else {
            markDenied(activity, permissions);
            callback.onDenied();
        }
    }

    public static boolean hasPermissions(Activity activity, String[] permissions) {
        return PermissionUtils.hasSelfPermissions(activity, permissions);
    }

    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        return PermissionUtils.shouldShowRationale(activity, permissions);
    }

    /**
     * True only when every permission was asked and granted; a cancelled request's empty result is not.
     */
    public static boolean isGranted(Activity activity, String[] permissions, int[] grantResults) {
        // Example: permissions {CAMERA, RECORD_AUDIO} with results {GRANTED} fail the length
        // check, even though the one result is granted.
        return grantResults != null && grantResults.length >= permissions.length
                && PermissionUtils.verifyPermissions(activity, permissions, grantResults);
    }

    /**
     * A plain denial: the system still asks next time, so a never-ask mark is cleared.
     */
    public static void markDenied(Activity activity, String[] permissions) {
        PermissionStateUtils.setNeverAsk(permissions, false);
    }
}
