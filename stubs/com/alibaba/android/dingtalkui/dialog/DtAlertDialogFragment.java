/*
 * Stand-in for the UI library's alert dialog fragment: a dialog fragment showing an AlertDialog
 * built from its Builder's title, message and buttons.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import unnamed.PortalAlertDialog;

public class DtAlertDialogFragment extends DialogFragment {
    public static final String TAG = "DtAlertDialogFragment";

    private Builder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(builder.isCancelable());
        return builder.createDialog(getActivity());
    }

    public static class Builder extends PortalAlertDialog {

        public Builder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public void show() {
            DtAlertDialogFragment fragment = new DtAlertDialogFragment();
            fragment.builder = this;
            fragment.show(fragmentManager, TAG);
        }
    }
}
