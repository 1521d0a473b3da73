/*
 * Handles a click in a post's more-action sheet. It takes the item at the clicked position from
 * the helper's action sheet, then uses the item's id to call the helper's listener and record the
 * matching tracking event. Ids 1 to 4 map to shield, unshield, delete and must-see. post,
 * actionSheet and listener are read from the helper at click time, so changes made to them before
 * the click take effect.
 */
package com.alibaba.android.dingtalk.circle.widget;

import android.content.DialogInterface;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

import java.util.HashMap;
import java.util.Map;

import unnamed.CircleTracker;
import unnamed.CircleUtils;
import unnamed.PostActionTracker;

/**
 * Routes a sheet click by item id. An unknown id or a null item does nothing.
 */
public final class MoreActionItemClickListener implements DialogInterface.OnClickListener {
    /**
     * The popup helper this listener works for. Its fields are read on every click instead of
     * being copied here.
     */
    final MoreActionPopupHelper helper;

    public MoreActionItemClickListener(MoreActionPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Without a post or an action sheet the click is ignored.
        if (this.helper.post != null && this.helper.actionSheet != null) {
            // Casts the item at the clicked position so its id can be read. An item of another
            // type would throw ClassCastException.
            DtActionSheetItemBuilder menu = (DtActionSheetItemBuilder) this.helper.actionSheet.getItem(which);
            if (menu != null) {
                if (1 == menu.getId()) {
                    if (this.helper.listener != null) {
                        // The listener is optional. Tracking runs even when it is null.
                        this.helper.listener.onShield(this.helper.post);
                    }
                    // Tracking reads helper.post after the listener has run, so a listener that
                    // replaces helper.post changes what gets tracked.
                    PostActionTracker.trackShield(String.valueOf(CircleUtils.getOrgId(this.helper.post)), String.valueOf(CircleUtils.getPostId(this.helper.post)));
                } else if (2 == menu.getId()) {
                    if (this.helper.listener != null) {
                        this.helper.listener.onUnShield(this.helper.post);
                    }
                    PostActionTracker.trackUnShield(String.valueOf(CircleUtils.getOrgId(this.helper.post)), String.valueOf(CircleUtils.getPostId(this.helper.post)));
                } else if (3 == menu.getId()) {
                    if (this.helper.listener != null) {
                        this.helper.listener.onDelete(this.helper.post);
                    }
                    PostActionTracker.trackDelete(String.valueOf(CircleUtils.getOrgId(this.helper.post)), String.valueOf(CircleUtils.getPostId(this.helper.post)));
                } else if (4 == menu.getId()) {
                    if (this.helper.listener != null) {
                        this.helper.listener.onTransformMustSee(this.helper.post);
                    }
                    // Must-see goes through CircleTracker with org_id and post_id, unlike the
                    // other ids, which use PostActionTracker.
                    String orgId = String.valueOf(CircleUtils.getOrgId(this.helper.post));
                    String postId = String.valueOf(CircleUtils.getPostId(this.helper.post));
                    Map<String, String> utParam = new HashMap<String, String>();
                    utParam.put("org_id", orgId);
                    utParam.put("post_id", postId);
                    // setEssential is the event name recorded for the must-see action.
                    CircleTracker.track("setEssential", utParam);
                }
            }
        }
    }
}
