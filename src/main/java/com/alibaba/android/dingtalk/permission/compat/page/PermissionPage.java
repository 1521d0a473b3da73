/*
 * One implementation per kind of device. It returns the intent rather than starting it.
 */
package com.alibaba.android.dingtalk.permission.compat.page;

import android.content.Context;
import android.content.Intent;

/**
 * The settings screen where the user grants this app's permissions on one kind of device.
 */
public interface PermissionPage {
    Intent permissionPage(Context context);
}
