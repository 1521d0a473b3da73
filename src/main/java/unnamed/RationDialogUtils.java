/*
 * Shows the rationale dialog for a set of permissions and hands it the pending PermissionRequest.
 * Each public entry checks only its host, then runs at once on the main thread or hops to the UI
 * thread. The internal step checks again and picks the fragment's child manager, an activity's
 * support manager, or the framework manager. The dialog is found or created under a tag derived
 * from the permission array, and the request is attached on every call; any failure is caught and
 * logged.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.dingtalk.permission.annotation.PermissionRequest;

import java.util.Arrays;

public final class RationDialogUtils {


    /**
     * Unlike the never-ask helper, the permission array is not validated here; a null array still
     * reaches the dialog.
     */
    public static void showRationDialog(final Fragment fragment, final String[] permissions, PermissionRequest request) {
        if (fragment == null || !PermissionUtils.isActivityValid(fragment.getActivity())) {
            return;
        }

        showRationDialogDelayed(fragment, permissions, request);
    }

    public static void showRationDialog(final Activity activity, final String[] permissions, PermissionRequest request) {
        if (!PermissionUtils.isActivityValid(activity)) {
            return;
        }

        showRationDialogDelayed(activity, permissions, request);
    }


    /**
     * On another thread the work is posted to the fragment's activity, which the caller found
     * valid; the posted run checks it again in the internal method.
     */
    private static void showRationDialogDelayed(final Fragment fragment, final String[] permissions, final PermissionRequest request) {
        if (PermissionUtils.isMainThread()) {
            showRationDialogInternal(fragment, permissions, request);
        } else {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRationDialogInternal(fragment, permissions, request);
                }
            });
        }
    }

    /**
     * Same thread handling as the fragment variant, posting to the activity itself.
     */
    private static void showRationDialogDelayed(final Activity activity, final String[] permissions, final PermissionRequest request) {
        if (PermissionUtils.isMainThread()) {
            showRationDialogInternal(activity, permissions, request);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRationDialogInternal(activity, permissions, request);
                }
            });
        }
    }

    // 使用 fragment 的 child FragmentManager 展示弹框
    static void showRationDialogInternal(final Fragment fragment, final String[] permissions, final PermissionRequest request) {
        // Repeats the host check because a posted run may execute after the activity stopped being
        // valid.
        if (fragment == null || !PermissionUtils.isActivityValid(fragment.getActivity())) {
            return;
        }

        showRationDialogWith(fragment.getChildFragmentManager(), permissions, request);
    }

    /**
     * A FragmentActivity uses its support manager with the v4 dialog class; any other Activity
     * uses the framework manager with the app dialog class.
     */
    static void showRationDialogInternal(final Activity activity, final String[] permissions, final PermissionRequest request) {
        if (!PermissionUtils.isActivityValid(activity)) {
            return;
        }

        if (activity instanceof FragmentActivity) {
            android.support.v4.app.FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            showRationDialogWith(fragmentManager, permissions, request);
        } else {
            android.app.FragmentManager fragmentManager = activity.getFragmentManager();
            showRationDialogWith(fragmentManager, permissions, request);
        }
    }

    private static void showRationDialogWith(android.support.v4.app.FragmentManager fragmentManager, final String[] permissions, PermissionRequest request) {
        try {
            // The tag depends on the array's contents and order; Arrays.hashCode returns 0 for
            // null, so every null array shares one tag. A reordered array gets a different tag and
            // its own dialog.
            String TAG = "PermissionRationUtils_" + Arrays.hashCode(permissions);
            Bundle arguments = new Bundle();
            arguments.putStringArray("permissions", permissions);

            com.alibaba.android.dingtalk.permission.compat.dialog.v4.RationDialog rationDialog = (com.alibaba.android.dingtalk.permission.compat.dialog.v4.RationDialog) fragmentManager.findFragmentByTag(TAG);

            // 同一组权限的弹框只保留一个
            if (rationDialog == null) {
                // Arguments are set only on a fresh instance; an existing dialog keeps the
                // permissions it was created with.
                rationDialog = new com.alibaba.android.dingtalk.permission.compat.dialog.v4.RationDialog();
                rationDialog.setArguments(arguments);
            }

            if (!rationDialog.isAdded()) {
                rationDialog.show(fragmentManager, TAG);
                // Flushing applies the show transaction now, so an immediate second call finds
                // this dialog by tag instead of adding a duplicate.
                fragmentManager.executePendingTransactions();//尽快加入fragment
            }

            // Set on both new and existing dialogs, so the latest request replaces the one an
            // already-shown dialog held.
            rationDialog.setPermissionRequest(request);
        } catch (Throwable throwable) {
            // Any Throwable from the lookup, the cast, show or setPermissionRequest is logged and
            // swallowed; the caller gets no signal.
            PermissionLogger.log("permission", null, "PermissionRationUtils showDialogInternal error=" + throwable.getMessage());
        }
    }

    /**
     * Mirrors the support-manager version step for step; keep both in sync when changing the tag,
     * arguments, request handling or error handling.
     */
    private static void showRationDialogWith(android.app.FragmentManager fragmentManager, final String[] permissions, PermissionRequest request) {
        try {
            String TAG = "PermissionRationUtils_" + Arrays.hashCode(permissions);
            Bundle arguments = new Bundle();
            arguments.putStringArray("permissions", permissions);

            com.alibaba.android.dingtalk.permission.compat.dialog.app.RationDialog rationDialog = (com.alibaba.android.dingtalk.permission.compat.dialog.app.RationDialog) fragmentManager.findFragmentByTag(TAG);

            // 同一组权限的弹框只保留一个
            if (rationDialog == null) {
                rationDialog = new com.alibaba.android.dingtalk.permission.compat.dialog.app.RationDialog();
                rationDialog.setArguments(arguments);
            }

            if (!rationDialog.isAdded()) {
                rationDialog.show(fragmentManager, TAG);
                fragmentManager.executePendingTransactions();//尽快加入fragment
            }

            rationDialog.setPermissionRequest(request);
        } catch (Throwable throwable) {
            PermissionLogger.log("permission", null, "PermissionRationUtils showDialogInternal error=" + throwable.getMessage());
        }
    }

}
