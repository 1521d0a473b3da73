/*
 * Hosts the same never-ask dialog in a support DialogFragment by calling the framework version's
 * static create. It needs the same "permissions" argument and throws the same way without it.
 */
package com.alibaba.android.dingtalk.permission.compat.dialog.v4;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * The never-ask dialog for support activities.
 */
public class NeverAskDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return com.alibaba.android.dingtalk.permission.compat.dialog.app.NeverAskDialog.create(getActivity(), getArguments().getStringArray("permissions"));
    }
}
