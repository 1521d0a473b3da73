/*
 * Builds and shows an action sheet of post actions (shield, unshield, delete, set essential) for
 * one post, and routes taps through MoreActionItemClickListener to an OnMoreActionListener.
 */
package com.alibaba.android.dingtalk.circle.widget;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.alibaba.android.dingtalk.feedscore.idl.objects.SNPostObject;
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

import unnamed.ActionSheet;
import unnamed.R;

public final class MoreActionPopupHelper {
    public MoreActionPopupHelper(SNPostObject post) {
        this.post = post;
    }

    public SNPostObject post;
    public Activity activity;
    public ActionSheet actionSheet;
    public OnMoreActionListener listener;
    public AlertDialog dialog;

    /**
     * Item ids start at 1 and map to index id - 1, so id 1 is shield and id 4 is set essential.
     */
    private static final int[] ITEM_TITLES = {R.string.dt_circle_post_shield, R.string.dt_circle_post_unshield,
            R.string.dt_circle_post_delete, R.string.dt_circle_post_set_essential};

    /**
     * Shows the sheet on activity with the given item ids, in that order. A tap goes through
     * MoreActionItemClickListener to the listener.
     */
    public void show(int... itemIds) {
        // activity must be assigned before show is called, because the sheet and the item titles
        // both come from it.
        actionSheet = new ActionSheet(activity);
        for (int id : itemIds) {
            // An id outside 1 to 4 throws ArrayIndexOutOfBoundsException, because it indexes
            // ITEM_TITLES directly. For example, id 3 becomes item 3 titled with the delete
            // string.
            actionSheet.addItem(new DtActionSheetItemBuilder().setId(id).setTitle(activity.getString(ITEM_TITLES[id - 1])));
        }
        actionSheet.setOnItemClickListener(new MoreActionItemClickListener(this));
        // The dialog returned by the sheet is kept in the public dialog field.
        dialog = actionSheet.show();
    }

    public interface OnMoreActionListener {
        void onShield(SNPostObject post);
        void onUnShield(SNPostObject post);
        void onDelete(SNPostObject post);
        void onTransformMustSee(SNPostObject post);
    }
}
