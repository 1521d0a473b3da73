/*
 * Shows the never-ask dialog for a set of permissions from a support Fragment or an Activity. Each
 * public entry checks its host and array, then runs at once on the main thread or hops to the UI
 * thread. The internal step checks again and picks a fragment manager: the fragment's child
 * manager, an activity's support manager, or the framework manager for other activities. The
 * matching dialog class is looked up by a tag derived from the permission array, so the same set
 * never stacks twice, and any failure while showing is caught and logged.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.Arrays;

public final class NeverAskDialogUtils {

    /**
     * Checks happen before any thread hop, so nothing is posted for a host that cannot show a
     * dialog.
     */
    public static void showNeverAskDialog(final Fragment fragment, final String[] permissions) {
        if (fragment == null ||
                !PermissionUtils.isActivityValid(fragment.getActivity()) ||
                !PermissionUtils.isValidPermissions(permissions)
                ) {
            return;
        }

        showNeverAskDialogDelayed(fragment, permissions);
    }

    public static void showNeverAskDialog(final Activity activity, final String[] permissions) {
        if (!PermissionUtils.isActivityValid(activity) ||
                !PermissionUtils.isValidPermissions(permissions)
                ) {
            return;
        }

        showNeverAskDialogDelayed(activity, permissions);
    }

    /**
     * On another thread the work is posted to the fragment's activity, which the caller found
     * valid; the posted run checks it again inside the internal method.
     */
    private static void showNeverAskDialogDelayed(final Fragment fragment, final String[] permissions) {
        if (PermissionUtils.isMainThread()) {
            showNeverAskDialogInternal(fragment, permissions);
        } else {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNeverAskDialogInternal(fragment, permissions);
                }
            });
        }
    }

    /**
     * Same thread handling as the fragment variant, posting to the activity itself.
     */
    private static void showNeverAskDialogDelayed(final Activity activity, final String[] permissions) {
        if (PermissionUtils.isMainThread()) {
            showNeverAskDialogInternal(activity, permissions);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNeverAskDialogInternal(activity, permissions);
                }
            });
        }
    }

    // 使用 fragment 的 child FragmentManager 展示弹框
    static void showNeverAskDialogInternal(final Fragment fragment, final String[] permissions) {
        // Repeats the entry checks because a run posted from another thread may execute after the
        // activity stopped being valid.
        if (fragment == null ||
                !PermissionUtils.isActivityValid(fragment.getActivity()) ||
                !PermissionUtils.isValidPermissions(permissions)
                ) {
            return;
        }

        showNeverAskDialogWith(fragment.getChildFragmentManager(), permissions);
    }

    /**
     * A FragmentActivity uses its support manager with the v4 dialog class; any other Activity
     * uses the framework manager with the app dialog class, because each dialog type belongs to
     * its own manager family.
     */
    static void showNeverAskDialogInternal(final Activity activity, final String[] permissions) {
        if (!PermissionUtils.isActivityValid(activity) ||
                !PermissionUtils.isValidPermissions(permissions)
                ) {
            return;
        }

        if (activity instanceof FragmentActivity) {
            android.support.v4.app.FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            showNeverAskDialogWith(fragmentManager, permissions);
        } else {
            android.app.FragmentManager fragmentManager = activity.getFragmentManager();
            showNeverAskDialogWith(fragmentManager, permissions);
        }
    }

    private static void showNeverAskDialogWith(android.support.v4.app.FragmentManager fragmentManager, final String[] permissions) {
        try {
            // The tag depends on the array's contents and order: the same permissions in the same
            // order give the same tag, so a repeat call finds the dialog already present; a
            // reordered array hashes differently and gets its own dialog.
            String TAG = "PermissionNeverAskUtils_" + Arrays.hashCode(permissions);
            Bundle arguments = new Bundle();
            arguments.putStringArray("permissions", permissions);

            com.alibaba.android.dingtalk.permission.compat.dialog.v4.NeverAskDialog neverAskDialog = (com.alibaba.android.dingtalk.permission.compat.dialog.v4.NeverAskDialog) fragmentManager.findFragmentByTag(TAG);

            // 同一组权限的弹框只保留一个
            if (neverAskDialog == null) {
                // An existing dialog keeps its original arguments; the new Bundle is attached only
                // to a fresh instance.
                neverAskDialog = new com.alibaba.android.dingtalk.permission.compat.dialog.v4.NeverAskDialog();
                neverAskDialog.setArguments(arguments);
            }

            if (!neverAskDialog.isAdded()) {
                neverAskDialog.show(fragmentManager, TAG);
                // Without flushing, the show transaction stays pending and findFragmentByTag could
                // still return null on an immediate second call, which would add a duplicate.
                fragmentManager.executePendingTransactions();//尽快加入fragment
            }
        } catch (Throwable throwable) {
            // Any Throwable from the lookup, the cast or show is logged and swallowed; the caller
            // gets no signal of failure.
            PermissionLogger.log("permission", null, "PermissionRationUtils showDialogInternal error=" + throwable.getMessage());
        }
    }

    /**
     * Mirrors the support-manager version step for step; keep both in sync when changing the tag,
     * arguments or error handling.
     */
    private static void showNeverAskDialogWith(android.app.FragmentManager fragmentManager, final String[] permissions) {
        try {
            String TAG = "PermissionNeverAskUtils_" + Arrays.hashCode(permissions);
            Bundle arguments = new Bundle();
            arguments.putStringArray("permissions", permissions);

            com.alibaba.android.dingtalk.permission.compat.dialog.app.NeverAskDialog neverAskDialog = (com.alibaba.android.dingtalk.permission.compat.dialog.app.NeverAskDialog) fragmentManager.findFragmentByTag(TAG);

            // 同一组权限的弹框只保留一个
            if (neverAskDialog == null) {
                neverAskDialog = new com.alibaba.android.dingtalk.permission.compat.dialog.app.NeverAskDialog();
                neverAskDialog.setArguments(arguments);
            }

            if (!neverAskDialog.isAdded()) {
                neverAskDialog.show(fragmentManager, TAG);
                fragmentManager.executePendingTransactions();//尽快加入fragment
            }
        } catch (Throwable throwable) {
            PermissionLogger.log("permission", null, "PermissionRationUtils showDialogInternal error=" + throwable.getMessage());
        }
    }

}
