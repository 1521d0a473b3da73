/*
 * Hosts the rationale dialog in a support DialogFragment, reusing the framework version's create
 * and its Holder type. The request again lives only in a plain field.
 */
package com.alibaba.android.dingtalk.permission.compat.dialog.v4;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.alibaba.android.dingtalk.permission.annotation.PermissionRequest;

/**
 * The rationale dialog for support activities.
 */
public class RationDialog extends DialogFragment {

    /**
     * Null until setPermissionRequest is called, and lost when the fragment is recreated. While
     * null, the buttons only dismiss.
     */
    PermissionRequest request;

    public void setPermissionRequest(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The anonymous holder reads the field at click time, so a request set after creation
        // still gets the answer.
        return com.alibaba.android.dingtalk.permission.compat.dialog.app.RationDialog.create(getActivity(), getArguments().getStringArray("permissions"),
                new com.alibaba.android.dingtalk.permission.compat.dialog.app.RationDialog.Holder() {
                    @Override
                    public PermissionRequest get() {
                        return request;
                    }
                });
    }
}
