/*
 * A wrapper whose values field is public and unchecked, so it may be null.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import java.util.List;

/**
 * A list of profiles as the user service sends it.
 */
public class UserProfileModelList {
    public List<UserProfileModel> values;
}
