/*
 * Builds and shows the create-post action sheet with three items in a fixed order: video, camera
 * image, then album image. Each item carries one of the MENU_* keys and a title read from the
 * activity's resources. The sheet and the caller's listener are handed to a
 * MorePostItemClickListener, which is set as the sheet's click handler. The sheet is then shown
 * and returned, so the caller keeps a reference to the sheet on screen.
 */
package com.alibaba.android.dingtalk.circle.widget;

import android.app.Activity;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

import unnamed.ActionSheet;
import unnamed.R;

/**
 * The create-post chooser: video, camera photo or album image.
 */
public final class MorePostPopupHelper {
    public static final String MENU_VIDEO = "menu_video";
    public static final String MENU_CAMERA_IMAGE = "menu_camera_image";
    public static final String MENU_IMAGE = "menu_image";

    public interface OnMoreActionListener {
        void onVideo();
        void onCameraImage();
        void onImage();
    }

    private MorePostPopupHelper() {
    }

    public static ActionSheet show(Activity activity, OnMoreActionListener listener) {
        ActionSheet sheet = new ActionSheet(activity);
        sheet.addItem(new DtActionSheetItemBuilder().setKey(MENU_VIDEO).setTitle(activity.getString(R.string.dt_circle_post_video)));
        sheet.addItem(new DtActionSheetItemBuilder().setKey(MENU_CAMERA_IMAGE).setTitle(activity.getString(R.string.dt_circle_post_camera_image)));
        sheet.addItem(new DtActionSheetItemBuilder().setKey(MENU_IMAGE).setTitle(activity.getString(R.string.dt_circle_post_image)));
        sheet.setOnItemClickListener(new MorePostItemClickListener(sheet, listener));
        sheet.show();
        return sheet;
    }
}
