package com.alibaba.android.dingtalk.config.base.constant;

/** Stand-in for the config service's switch keys. */
public final class GaeaConfigKey {

    private GaeaConfigKey() {}

    public static final String TEACH_TAB_GUIDE = "teach_tab_guide";
    public static final String REALM_IM_HEADER_ORGNAME_ENABLE = "realm_im_header_orgname_enable";
    public static final String GENERAL_ALERT_NOTIFICATION_UPGRADE = "general_alert_notification_upgrade";
    public static final String GENERAL_SHORTCUT_ENABLE = "general_shortcut_enable";
    public static final String LAUNCH_ICON_INDUSTRY_ORIENTED_ENABLE_V2 = "launch_icon_industry_oriented_enable_v2";
    public static final String REALM_ENABLE_OA_COMPENSATE = "realm_enable_oa_compensate";
    public static final String IM_NOTIFICATION_SETTING_V2 = "im_notification_setting_v2";
    public static final String LEARN_TAB_ALL_OPEN = "learn_tab_all_open";
    public static final String TEACH_TAB_RED_DOT = "teach_tab_red_dot";
    public static final String SPLASH_TYPE_FULLSCREEN_ENABLE = "splash_type_fullscreen_enable";
    public static final String HANDLE_INTENT_WHEN_HOME_TAB_INIT = "handle_intent_when_home_tab_init";
    public static final String IM_UNREAD_COUNT_FIX = "im_unread_count_fix";
    public static final String SPLASH_FULL_SCREEN_IMMERSIVE_ENABLE = "splash_full_screen_immersive_enable";
    public static final String GENERAL_BASIC_SPLASH_ENABLE = "general_basic_splash_enable";
    public static final String GENERAL_OPERATE_SPLASH_FOR_ALI_STAFF_ENABLE = "general_operate_splash_for_ali_staff_enable";
    public static final String EXCLUSIVE_CUSTOM_PROTOCOL_ENABLE = "exclusive_custom_protocol_enable";
    public static final String EXCLUSIVE_PACKAGE_DT_UPGRADE_ENABLE = "exclusive_package_dt_upgrade_enable";
    public static final String HOMEPAGE_SETTING_ENABLE = "homepage_setting_enable";
    public static final String SEARCH_RESULT_SUPPORT_EXCLUSIVE = "search_result_support_exclusive";
}
