/*
 * Stores long values by key. getSpLong falls back to defaultValue when the key has no stored
 * value.
 */
package com.alibaba.android.dingtalk.permission.compat.util.rimet;

/**
 * The permission module's stored values.
 */
public interface PermissionInterface {

    long getSpLong(String key, long defaultValue);

    void setSpLong(String key, long value);
}
