/*
 * The nested Builder keeps a reference to the dialog it last showed, so it can close that dialog
 * later.
 */
package com.alibaba.android.dingtalkbase.widgets.appcompatdialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's alert dialog. Its Builder remembers the dialog it showed, so the caller can dismiss it
 * through the builder.
 */
public class DDAppCompatAlertDialog {

    public static class Builder extends AlertDialog.Builder {
        private AlertDialog dialog;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public AlertDialog show() {
            // Only the last shown dialog is kept; calling show again forgets the earlier one.
            dialog = super.show();
            return dialog;
        }

        /**
         * Before show is called this does nothing.
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
