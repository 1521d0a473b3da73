package com.alibaba.android.dingtalk.circle.widget;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.alibaba.android.dingtalk.feedscore.idl.objects.SNPostObject;

import unnamed.ActionSheet;

/**
 * Holds the post and the menu UI for the more-actions sheet. All fields are public and set by
 * callers; listener may be null.
 */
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
     * One callback per sheet item id: 1 shield, 2 unshield, 3 delete, 4 must-see.
     */
    public interface OnMoreActionListener {
        void onShield(SNPostObject post);
        void onUnShield(SNPostObject post);
        void onDelete(SNPostObject post);
        void onTransformMustSee(SNPostObject post);
    }
}
