/*
 * Builds a two-button alert from the permission names. The framework fragment and the support
 * variant both use the static create, so the dialog looks the same in either host.
 */
package com.alibaba.android.dingtalk.permission.compat.dialog.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.PermissionSettingsUtils;

/**
 * Tells the user that the permissions (argument "permissions") were set to never ask again, and
 * offers this app's permission settings page to grant them there.
 */
public class NeverAskDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs arguments holding a string array under "permissions". Without arguments
        // getArguments() returns null and this throws, and a null array makes the join throw.
        return create(getActivity(), getArguments().getStringArray("permissions"));
    }

    public static Dialog create(final Activity activity, final String[] permissions) {
        // The message joins the names with ", ", e.g. {"a","b"} gives "Allow a, b in the app's
        // settings". The negative button has no listener and only dismisses.
        return new AlertDialog.Builder(activity)
                .setMessage("Allow " + TextUtils.join(", ", permissions) + " in the app's settings")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the first permission is passed on. An empty array throws
                        // ArrayIndexOutOfBoundsException when the button is tapped.
                        PermissionSettingsUtils.gotoPermissionPage(activity, permissions[0]);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
