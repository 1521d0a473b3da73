/*
 * Keeps the item builders in the order they were added. show lists their titles in an AlertDialog
 * with the stored listener, so the index onClick reports matches that order. Items added after
 * show don't appear in that dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of actions in a dialog. A tapped item is reported to the listener by its index, which
 * getItem turns back into the item.
 */
public class ActionSheet {
    private final Context context;
    private final List<DtActionSheetItemBuilder> items = new ArrayList<>();
    private DialogInterface.OnClickListener listener;

    public ActionSheet(Context context) {
        this.context = context;
    }

    public ActionSheet addItem(DtActionSheetItemBuilder item) {
        items.add(item);
        return this;
    }

    public ActionSheet setOnItemClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Object getItem(int which) {
        // An index outside the list, such as -1 or size, gives null instead of throwing.
        return which >= 0 && which < items.size() ? items.get(which) : null;
    }

    public AlertDialog show() {
        CharSequence[] titles = new CharSequence[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle();
        }
        return new AlertDialog.Builder(context).setItems(titles, listener).show();
    }
}
