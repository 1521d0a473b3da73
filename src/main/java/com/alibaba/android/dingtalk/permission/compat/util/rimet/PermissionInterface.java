package com.alibaba.android.dingtalk.permission.compat.util.rimet;

/**
 * The host's store for the permission library's marks.
 */
public interface PermissionInterface {
    long getSpLong(String key, long defaultValue);

    void setSpLong(String key, long value);
}
