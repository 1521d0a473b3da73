/*
 * Sends a click in a post sheet to one of three listener methods, for video, camera image or
 * image, according to the clicked item's key. The sheet and the listener are fixed when the
 * listener object is constructed.
 */
package com.alibaba.android.dingtalk.circle.widget;

import android.content.DialogInterface;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

import unnamed.ActionSheet;

/**
 * Routes a sheet click by item key, not id.
 */
public final class MorePostItemClickListener implements DialogInterface.OnClickListener {
    final ActionSheet actionSheet;
    final MorePostPopupHelper.OnMoreActionListener listener;

    public MorePostItemClickListener(ActionSheet actionSheet, MorePostPopupHelper.OnMoreActionListener onMoreActionListener) {
        this.actionSheet = actionSheet;
        this.listener = onMoreActionListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Item and listener are not null-checked here. A key matching none of the three menus does
        // nothing.
        String menuKey = ((DtActionSheetItemBuilder) this.actionSheet.getItem(which)).key;
        // The constant is the receiver of equals, so a null key falls through every branch without
        // throwing.
        if (MorePostPopupHelper.MENU_VIDEO.equals(menuKey)) {
            this.listener.onVideo();
        } else if (MorePostPopupHelper.MENU_CAMERA_IMAGE.equals(menuKey)) {
            this.listener.onCameraImage();
        } else if (MorePostPopupHelper.MENU_IMAGE.equals(menuKey)) {
            this.listener.onImage();
        }
    }
}
