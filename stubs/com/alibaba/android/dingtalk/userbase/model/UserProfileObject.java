package com.alibaba.android.dingtalk.userbase.model;

/** Stand-in of the contact module's user profile. */
public class UserProfileObject {
    public long uid;
    public String nick;
    public String avatarMediaId;
}
