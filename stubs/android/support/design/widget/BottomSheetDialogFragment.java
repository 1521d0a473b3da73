/*
 * Stand-in for the design library's BottomSheetDialogFragment: a DialogFragment whose dialog
 * window sits at the bottom of the screen, full width.
 */
package android.support.design.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;

public class BottomSheetDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Plain Dialog; the library gives a draggable BottomSheetDialog.
        Dialog dialog = new Dialog(getContext(), getTheme());
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
