package com.alibaba.android.dingtalkbase;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

/**
 * The app's base activity: a FragmentActivity with a loading dialog.
 */
public class DingtalkBaseActivity extends FragmentActivity {
    private ProgressDialog loadingDialog;

    public void showLoadingDialog(int messageId) {
        dismissLoadingDialog();
        loadingDialog = ProgressDialog.show(this, null, getString(messageId), true, false);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
