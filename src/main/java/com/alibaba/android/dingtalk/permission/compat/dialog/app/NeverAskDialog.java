package com.alibaba.android.dingtalk.permission.compat.dialog.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Tells the user that the permissions (argument "permissions") were set to never ask again, and
 * offers the app's settings page to grant them there.
 */
public class NeverAskDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return create(getActivity(), getArguments().getStringArray("permissions"));
    }

    public static Dialog create(final Activity activity, String[] permissions) {
        return new AlertDialog.Builder(activity)
                .setMessage("Allow " + TextUtils.join(", ", permissions) + " in the app's settings")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
