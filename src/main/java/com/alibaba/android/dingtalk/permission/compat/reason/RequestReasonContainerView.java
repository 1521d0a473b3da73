/*
 * A vertical LinearLayout that holds the reason cards. getItemTag gives the tag a card is tagged
 * and found by.
 */
package com.alibaba.android.dingtalk.permission.compat.reason;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The column of permission reason cards pinned under the status bar; each card is tagged by its
 * permission.
 */
public class RequestReasonContainerView extends LinearLayout {

    public RequestReasonContainerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * The tag is the fixed prefix plus the permission, e.g. "android.permission.CAMERA" gives
     * "permission_reason_item_android.permission.CAMERA". The same permission always gets the same
     * tag.
     */
    public String getItemTag(String permission) {
        return "permission_reason_item_" + permission;
    }
}
