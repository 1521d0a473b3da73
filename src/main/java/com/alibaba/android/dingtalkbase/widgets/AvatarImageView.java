/*
 * Stores the name and id or url of the picture, but never loads an image. Every entry point ends
 * in setAvatar, which only shows a fixed-color drawable.
 */
package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ImageView;

/**
 * An avatar: remembers the name and the media id or url of the picture to show, and shows a
 * plain placeholder while no picture is loaded.
 */
public class AvatarImageView extends ImageView {
    private String avatarName;
    private String avatarMediaId;

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAvatar(String name, String mediaId, AbsListView listView) {
        // listView is ignored, so this is the same as setAvatar.
        setAvatar(name, mediaId);
    }

    public void showAvatar(String name, String url) {
        // The url is stored in the media-id field, so getAvatarMediaId returns it.
        setAvatar(name, url);
    }

    public void setAvatar(String name, String mediaId) {
        this.avatarName = name;
        this.avatarMediaId = mediaId;
        // Every call replaces the current picture with a new placeholder drawable.
        setImageDrawable(new ColorDrawable(0xFF3296FA));
    }

    public String getAvatarName() {
        return avatarName;
    }

    public String getAvatarMediaId() {
        return avatarMediaId;
    }
}
