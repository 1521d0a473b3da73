/*
 * Builds the topic operations action sheet, gives it a MoreTopicOperateItemClickListener wrapping
 * the caller's listener, shows it and returns it. The item helper gives every row a numeric id.
 * The click listener dispatches on those ids, so rows may be reordered, but an id must keep the
 * same meaning in both classes.
 */
package com.alibaba.android.dingtalk.circle.widget;

import android.app.Activity;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

import unnamed.ActionSheet;
import unnamed.R;

/**
 * The topic operations sheet: back to home, share, edit, pin or unpin, delete. Pinning and
 * deleting are checked against the user's permissions when tapped.
 */
public final class MoreTopicOperatePopupHelper {

    public interface OnMoreTopicOperateActionListener {
        void onBackToHomeClick();
        void onShareTopicClick();
        void onEditTopicClick();
        void onSetTopTopicClick();
        void onCancelTopTopicClick();
        void onDeleteTopicClick();
    }

    private MoreTopicOperatePopupHelper() {
    }

    /** A pinned topic offers unpin (id 5), another one pin (id 4). */
    public static ActionSheet show(Activity activity, boolean pinned, OnMoreTopicOperateActionListener listener) {
        ActionSheet sheet = new ActionSheet(activity);
        sheet.addItem(item(activity, 1, R.string.dt_circle_topic_back_home));
        sheet.addItem(item(activity, 2, R.string.dt_circle_topic_share));
        sheet.addItem(item(activity, 3, R.string.dt_circle_topic_edit));
        // Exactly one of the two pin items is added, so the sheet always has five rows. With
        // pinned true, id 5 sits at position 3.
        sheet.addItem(pinned ? item(activity, 5, R.string.dt_circle_topic_cancel_top) : item(activity, 4, R.string.dt_circle_topic_set_top));
        sheet.addItem(item(activity, 6, R.string.dt_circle_topic_delete));
        sheet.setOnItemClickListener(new MoreTopicOperateItemClickListener(sheet, listener));
        sheet.show();
        return sheet;
    }

    /**
     * Each title is resolved from the activity's resources at the moment the sheet is built.
     */
    private static DtActionSheetItemBuilder item(Activity activity, int id, int title) {
        return new DtActionSheetItemBuilder().setId(id).setTitle(activity.getString(title));
    }
}
