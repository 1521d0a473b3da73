package com.alibaba.android.dingtalk.config.base.constant;

/** Stand-in for the config service's module names (the groups that keys belong to). */
public enum Module {
    GENERAL("general");

    private final String value;

    Module(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
