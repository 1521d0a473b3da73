/*
 * The Builder overrides the setters it uses so chained calls keep the Builder type and can end in
 * showDialog.
 */
package com.alibaba.android.dingtalkbase.widgets.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The app's plain alert dialog; its Builder chains to itself and shows with a cancelable choice.
 */
public class DDAlertDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Activity activity) {
            super(activity);
        }

        @Override
        public Builder setMessage(CharSequence message) {
            // The cast holds because the framework setters return the same builder. The other
            // overrides rely on this too.
            return (Builder) super.setMessage(message);
        }

        @Override
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            return (Builder) super.setOnDismissListener(listener);
        }

        @Override
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return (Builder) super.setNegativeButton(textId, listener);
        }

        @Override
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return (Builder) super.setPositiveButton(textId, listener);
        }

        public AlertDialog showDialog(boolean cancelable) {
            // Set on the builder, so the shown dialog closes on Back or an outside touch only when
            // cancelable is true.
            setCancelable(cancelable);
            return show();
        }
    }
}
