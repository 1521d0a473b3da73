package com.alibaba.android.dingtalk.permission.compat.dialog.v4;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import unnamed.PermissionNameJoiner;
import unnamed.PermissionSettingsUtils;
import unnamed.ResourceIds;

/**
 * Tells that the permissions in the "permissions" argument were refused for good, and leads to
 * this app's permission settings page.
 */
public class NeverAskDialog extends android.support.v4.app.DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] permissions = getArguments().getStringArray("permissions");
        String names = PermissionNameJoiner.join(getActivity(), permissions);
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(ResourceIds.StringResources.dt_permission_never_ask_message, names))
                .setPositiveButton(ResourceIds.StringResources.dt_permission_goto_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionSettingsUtils.gotoPermissionPage(getActivity(), permissions[0]);
                    }
                })
                .setNegativeButton(ResourceIds.StringResources.dt_permission_cancel, null)
                .create();
    }
}
