/*
 * uid and orgId are boxed and may be null. UserIdentityObject.fromIDL turns null into 0.
 */
package com.alibaba.android.dingtalk.userbase.idl;

/**
 * One identity of a user, such as an organisation role, as the user service sends it.
 */
public class UserIdentityModel {
    public Long uid;
    public Long orgId;
    public String label;
}
