/*
 * Builds a two-button alert whose buttons reach the pending request through a Holder. The
 * framework fragment and the support variant share the static create. The request is a plain
 * field, so a caller sets it on the fragment, and the holder reads it only when a button is
 * tapped.
 */
package com.alibaba.android.dingtalk.permission.compat.dialog.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.permission.annotation.PermissionRequest;

/**
 * Explains why the permissions (argument "permissions") are needed; going on proceeds with the
 * request, declining cancels it.
 */
public class RationDialog extends DialogFragment {

    /**
     * Package-visible and may stay null. Then both buttons only dismiss the dialog.
     */
    PermissionRequest request;

    /**
     * Must be called before a button is tapped for the answer to reach the request. The value
     * isn't saved in the arguments, so a recreated fragment starts with null again.
     */
    public void setPermissionRequest(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The holder reads the field at click time rather than capturing it now. A request set
        // after the dialog is built is therefore still used.
        return create(getActivity(), getArguments().getStringArray("permissions"), new Holder() {
            @Override
            public PermissionRequest get() {
                return request;
            }
        });
    }

    /** Hands the dialog's current request to its buttons. */
    public interface Holder {
        PermissionRequest get();
    }

    /**
     * Static, so the support fragment can build the same dialog with its own holder.
     */
    public static Dialog create(Activity activity, String[] permissions, final Holder holder) {
        return new AlertDialog.Builder(activity)
                .setMessage("This needs " + TextUtils.join(", ", permissions))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The null check lets the dialog be shown before a request is set, or
                        // without one. holder.get() is called twice, so both calls see the field
                        // as it is at the tap.
                        if (holder.get() != null) {
                            holder.get().proceed();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (holder.get() != null) {
                            holder.get().cancel();
                        }
                    }
                })
                .create();
    }
}
