package com.alibaba.android.dingtalk.config.base.constant;

/** Stand-in for the local switch configuration's keys. */
public final class ConfigKey {

    private ConfigKey() {}

    public static final String ENABLE_CUSTOM_HOME_HEADER = "enable_custom_home_header";
    public static final String ENABLE_CUSTOM_HOME_HEADER_V2 = "enable_custom_home_header_v2";
}
