/*
 * Keeps at most one loading dialog in the field. It also forwards both permission result callbacks
 * to the requester after the framework's own handling.
 */
package com.alibaba.android.dingtalkbase;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import unnamed.PermissionRequester;

/**
 * The app's base activity: a FragmentActivity with a loading dialog. It hands the answers to the
 * permission requests made through PermissionRequester back to it.
 */
public class DingtalkBaseActivity extends FragmentActivity {
    private ProgressDialog loadingDialog;

    public void showLoadingDialog(int messageId) {
        // Closing any earlier dialog first keeps a single dialog open and doesn't lose track of a
        // showing one.
        dismissLoadingDialog();
        // Indeterminate and not cancelable, so Back doesn't close it; only dismissLoadingDialog
        // does.
        loadingDialog = ProgressDialog.show(this, null, getString(messageId), true, false);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes repeated dismiss calls do nothing.
            loadingDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Called after super, so the fragments get the result first and then the requester sees
        // every result.
        PermissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is passed on; the result code and data aren't.
        PermissionRequester.onActivityResult(this, requestCode);
    }
}
