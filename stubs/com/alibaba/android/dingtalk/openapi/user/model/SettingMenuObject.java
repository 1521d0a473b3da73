/* Stand-in for the host program's plug-in API: an entry of the host's settings page. */
package com.alibaba.android.dingtalk.openapi.user.model;

import com.alibaba.android.dingtalk.extension.action.MenuObject;

public class SettingMenuObject extends MenuObject {
    public String title;
}
