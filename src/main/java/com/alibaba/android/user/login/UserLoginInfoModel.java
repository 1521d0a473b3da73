/*
 * Mutable carrier of the uid that LoginUtils saves and loads.
 */
package com.alibaba.android.user.login;

/**
 * The login info of the signed-in user.
 */
public class UserLoginInfoModel {
    public long uid;
}
