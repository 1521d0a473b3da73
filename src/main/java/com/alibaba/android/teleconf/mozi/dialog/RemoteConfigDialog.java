/*
 * Builds a non-cancelable alert from a server-supplied config and shows it at once. The return
 * value reports whether anything appeared. When the server leaves the confirm text empty, a local
 * string takes its place. Callers pass the two button actions as runnables, and either one may be
 * null.
 */
package com.alibaba.android.teleconf.mozi.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;

import unnamed.R;
import unnamed.RemoteDialogConfig;

/** Shows the dialog the server configured for an error. */
public final class RemoteConfigDialog {
    /**
     * Returns false, showing nothing, without a context or a message. The confirm button runs
     * onConfirm; the cancel button, shown only when the server named it, runs onCancel.
     */
    public static boolean showIfNeeded(Context context, RemoteDialogConfig config, final Runnable onConfirm, final Runnable onCancel) {
        // config itself must not be null. Only its message decides, so a config with a title but
        // no message shows nothing.
        if (context == null || TextUtils.isEmpty(config.message)) {
            return false;
        }
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(context);
        // setCancelable(false) keeps back presses and outside taps from dismissing it, so the
        // buttons are the only way out.
        builder.setTitle(config.title).setMessage(config.message).setCancelable(false);
        // An empty confirm text falls back to the dt_common_i_know string, so the dialog always
        // has at least one button.
        builder.setPositiveButton(TextUtils.isEmpty(config.confirm) ? context.getString(R.string.dt_common_i_know) : config.confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Null actions are allowed; the tap then runs nothing.
                        if (onConfirm != null) {
                            onConfirm.run();
                        }
                    }
                });
        if (!TextUtils.isEmpty(config.cancel)) {
            builder.setNegativeButton(config.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                }
            });
        }
        // Shown before returning true, so true means the dialog was put on screen.
        builder.show();
        return true;
    }
}
