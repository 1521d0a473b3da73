/*
 * A wire model with boxed ids. UserProfileExtensionObject.fromIDLModel maps null ids to 0 and
 * copies the strings.
 */
package com.alibaba.android.dingtalk.userbase.idl;

/**
 * A user's profile in one organisation, as the user service sends it.
 */
public class UserProfileExtensionModel {
    public Long uid;
    public Long orgId;
    public String corpId;
    public String staffId;
    public String mobile;
    public String orgUserName;
    public String title;
}
