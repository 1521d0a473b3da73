/*
 * A wire model. A profile whose uid is null is dropped by both UserProfileObject.fromIDLModel and
 * SearchProfileResultObject.fromIdlList.
 */
package com.alibaba.android.dingtalk.userbase.idl;

/**
 * A user's profile as the user service sends it.
 */
public class UserProfileModel {
    public Long uid;
    public String nick;
    public String email;
    public String mobile;
    public String avatarMediaId;
}
