package com.alibaba.android.dingtalk.permission.compat.dialog.v4;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.alibaba.android.dingtalk.permission.annotation.PermissionRequest;

import unnamed.PermissionNameJoiner;
import unnamed.ResourceIds;

/**
 * Tells why the permissions in the "permissions" argument are needed; going on asks the system
 * through the request, refusing cancels it.
 */
public class RationDialog extends android.support.v4.app.DialogFragment {
    private PermissionRequest request;

    public void setPermissionRequest(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String names = PermissionNameJoiner.join(getActivity(), getArguments().getStringArray("permissions"));
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(ResourceIds.StringResources.dt_permission_ration_message, names))
                .setPositiveButton(ResourceIds.StringResources.dt_permission_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (request != null) {
                            request.proceed();
                        }
                    }
                })
                .setNegativeButton(ResourceIds.StringResources.dt_permission_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (request != null) {
                            request.cancel();
                        }
                    }
                })
                .create();
    }
}
