/*
 * Turns a tap on the topic operations sheet into exactly one callback on the listener. The tapped
 * position is mapped back to its sheet item, and the item's id, set by
 * MoreTopicOperatePopupHelper, picks the callback. For pin, unpin and delete, PermissionManager is
 * asked at the moment of the tap. An id outside 1 to 6 does nothing.
 */
package com.alibaba.android.dingtalk.circle.widget;

import android.content.DialogInterface;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

import unnamed.ActionSheet;
import unnamed.PermissionManager;

/**
 * Routes a topic sheet click by item id 1 to 6. Ids 1 to 3 need no permission.
 */
public final class MoreTopicOperateItemClickListener implements DialogInterface.OnClickListener {
    final ActionSheet actionSheet;
    final MoreTopicOperatePopupHelper.OnMoreTopicOperateActionListener listener;

    public MoreTopicOperateItemClickListener(ActionSheet actionSheet,
            MoreTopicOperatePopupHelper.OnMoreTopicOperateActionListener onMoreTopicOperateActionListener) {
        this.actionSheet = actionSheet;
        this.listener = onMoreTopicOperateActionListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The position alone cannot pick the action, because which id sits where depends on the
        // sheet. On a pinned topic position 3 holds id 5; on any other topic it holds id 4.
        DtActionSheetItemBuilder item = (DtActionSheetItemBuilder) this.actionSheet.getItem(which);
        if (1 == item.getId()) {
            this.listener.onBackToHomeClick();
        } else if (2 == item.getId()) {
            this.listener.onShareTopicClick();
        } else if (3 == item.getId()) {
            this.listener.onEditTopicClick();
        } else if (4 == item.getId()) {
            // Pin and unpin share the topic_stick permission. Without it the click is silently
            // dropped.
            if (PermissionManager.getInstance().hasPermission("/content/modify/topic_stick/*")) {
                this.listener.onSetTopTopicClick();
            }
        } else if (5 == item.getId()) {
            if (PermissionManager.getInstance().hasPermission("/content/modify/topic_stick/*")) {
                this.listener.onCancelTopTopicClick();
            }
        } else if (6 == item.getId()) {
            // Delete needs the topic shield permission.
            if (PermissionManager.getInstance().hasPermission("/content/shield/topic/*")) {
                this.listener.onDeleteTopicClick();
            }
        }
    }
}
