/*
 * Collects the alert's settings through chained setters and turns them into an AlertDialog in
 * createDialog; subclasses implement show. A button is added only when its text resource was set,
 * and cancelable starts as true.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

/**
 * Builds the alert shown as a dialog fragment: title, message, a negative and a positive button
 * and whether it can be cancelled. show() adds it to the fragment manager.
 */
public abstract class PortalAlertDialog {
    protected final Context context;
    protected final FragmentManager fragmentManager;
    private CharSequence title;
    private CharSequence message;
    /**
     * 0 means no negative button: Android resource ids are never 0, so createDialog treats 0 as
     * unset.
     */
    private int negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private int positiveText;
    private DialogInterface.OnClickListener positiveListener;
    /**
     * createDialog does not read it; it is exposed through isCancelable for the code that shows
     * the dialog.
     */
    private boolean cancelable = true;

    protected PortalAlertDialog(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public PortalAlertDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public PortalAlertDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public PortalAlertDialog setNegativeButton(int text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public PortalAlertDialog setPositiveButton(int text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public PortalAlertDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /** The alert as a dialog: title, message and the buttons that were set. */
    public Dialog createDialog(Context context) {
        // Builds with the context argument rather than the context field.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        // The listener goes with its text, so a listener set with text 0 is dropped.
        if (negativeText != 0) {
            dialog.setNegativeButton(negativeText, negativeListener);
        }
        if (positiveText != 0) {
            dialog.setPositiveButton(positiveText, positiveListener);
        }
        return dialog.create();
    }

    public abstract void show();
}
