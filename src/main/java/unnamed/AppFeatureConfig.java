/*
 * Answers feature-switch questions for the app through static boolean methods, most of which read
 * one or two flags with a hard-coded default. Most of them use GaeaConfigInterface in one of three
 * ways: getSwitch with a GaeaConfigKey, isEnabled with a group and key, or getGroupSwitch. Others
 * read LaunchConfig, ConfigInterface, ContactInterface or MainModuleInterface. A few combine a
 * device, build-mode or account check with a flag. Three methods keep their first answer in a
 * static Boolean field, so later calls in the same process return it without reading config again;
 * the rest read afresh on every call.
 */
package unnamed;

import android.content.ComponentName;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.ConfigInterface;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.rimet.biz.LaunchHomeActivity;
import com.alibaba.android.rimet.launch.LaunchMonitor;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;

/**
 * 业务功能灰度开关工具类，部分开关结果会被缓存
 */
public final class AppFeatureConfig
{
    /**
     * Cached result of isContainerTabHeaderFix; null means the switch has not been read yet in
     * this process.
     */
    private static Boolean containerTabHeaderFixCache;
    /**
     * Reason recorded by isLightAppLazyLoad alongside its answer: notSwitch when the launch switch
     * is off, notCan (with the launch class name appended) when the launch component does not
     * qualify, and yes when lazy loading applies; null until the first call.
     */
    public static String lazyLoadStatus;
    /**
     * Cached answer of isLightAppLazyLoad; because it is public, setting it back to null makes the
     * next call evaluate again.
     */
    public static Boolean lazyLoadCache;
    public static String notSwitch = "not_switch";
    /**
     * Not final: isLightAppLazyLoad appends "_" and the launch component's class name, so a
     * hypothetical component com.x.Splash turns it into "not_can_com.x.Splash".
     */
    public static String notCan = "not_can";
    public static String yes = "yes";


    /**
     * Cached result of isUnreadBadgeDetail, null until first read.
     */
    private static Boolean unreadBadgeDetailCache;

    public static boolean isWorkManageNewAction()
    {
        // Contact-group switch read through isEnabled, off when the key is unset.
        return GaeaConfigInterface.isEnabled(GaeaConfigInterface.getInstance(), "contact", "oa_work_manage_new_action_v3_android", false);
    }

    public static boolean isContactFlagSet()
    {
        return ContactInterface.getInstance().isContactFlagSet();
    }

    /**
     * 自定义Home Header开关
     * 新开关和旧开关只要有其中一个生效，则生效
     *
     * @return true: 生效 false: 不生效
     */
    public static boolean isCustomHomeHeaderEnabled()
    {
        // Either the original or the V2 key turns the header on; both default to false when unset.
        boolean switchOn = ConfigInterface.getInstance().getSwitch(ConfigKey.ENABLE_CUSTOM_HOME_HEADER, false);
        boolean switchOnV2 = ConfigInterface.getInstance().getSwitch(ConfigKey.ENABLE_CUSTOM_HOME_HEADER_V2, false);

        return switchOn || switchOnV2;
    }

    public static boolean isContactEnabled()
    {
        return ContactInterface.getInstance().isContactEnabled();
    }

    public static boolean isStuDingNoRefreshBadger()
    {
        // The contact check runs first and short-circuits, so the im-group flag is only read when
        // contact is enabled.
        return ContactInterface.getInstance().isContactEnabled()
                && GaeaConfigInterface.isEnabled(GaeaConfigInterface.getInstance(), "im", "is_stu_ding_no_refresh_badger_android", false);
    }

    public static boolean isLimitNotificationCount()
    {
        // Needs both the device check and the general flag. The flag defaults to true, so on a
        // device where DeviceUtils reports a limit the answer is true unless the flag is
        // explicitly turned off.
        return DeviceUtils.isNotificationCountLimited() && GaeaConfigInterface.isEnabled(GaeaConfigInterface.getInstance(), "general", "is_limit_notification_count", true);
    }

    // 教学版Tab引导开关
    public static boolean isTeachTabGuide()
    {
        GaeaConfigInterface instance = GaeaConfigInterface.getInstance();
        return instance.getSwitch(GaeaConfigKey.TEACH_TAB_GUIDE, false);
    }

    // realm im header 显示组织名称开关
    public static boolean isRealmImHeaderOrgNameEnabled()
    {
        GaeaConfigInterface instance = GaeaConfigInterface.getInstance();
        return instance.getSwitch(GaeaConfigKey.REALM_IM_HEADER_ORGNAME_ENABLE, true);
    }

    public static boolean isGeneralAlertNotificationUpgrade()
    {
        GaeaConfigInterface instance = GaeaConfigInterface.getInstance();
        return instance.getSwitch(GaeaConfigKey.GENERAL_ALERT_NOTIFICATION_UPGRADE, true);
    }

    // 通用版快捷方式开关
    public static boolean isGeneralShortcutEnabled()
    {
        GaeaConfigInterface instance = GaeaConfigInterface.getInstance();
        return instance.getSwitch(GaeaConfigKey.GENERAL_SHORTCUT_ENABLE, true);
    }

    public static boolean isLaunchIconIndustryOrientedEnabled()
    {
        GaeaConfigInterface instance = GaeaConfigInterface.getInstance();
        return instance.getSwitch(GaeaConfigKey.LAUNCH_ICON_INDUSTRY_ORIENTED_ENABLE_V2, false);
    }

    // realm环境是否支持oa补偿开关
    public static boolean isRealmEnableOaCompensate()
    {
        GaeaConfigInterface instance = GaeaConfigInterface.getInstance();
        return instance.getSwitch(GaeaConfigKey.REALM_ENABLE_OA_COMPENSATE, true);
    }

    public static boolean isImNotificationSettingV2()
    {
        GaeaConfigInterface instance = GaeaConfigInterface.getInstance();
        return instance.getSwitch(GaeaConfigKey.IM_NOTIFICATION_SETTING_V2, false);
    }

    public static boolean isLearnTabAllOpen()
    {
        GaeaConfigInterface instance = GaeaConfigInterface.getInstance();
        return instance.getSwitch(GaeaConfigKey.LEARN_TAB_ALL_OPEN, false);
    }

    public static boolean isTeachTabRedDot()
    {
        GaeaConfigInterface instance = GaeaConfigInterface.getInstance();
        return instance.getSwitch(GaeaConfigKey.TEACH_TAB_RED_DOT, false);
    }

    // 是否展示全屏闪屏
    public static boolean isSplashTypeFullscreenEnabled()
    {
        GaeaConfigInterface instance = GaeaConfigInterface.getInstance();
        return instance.getSwitch(GaeaConfigKey.SPLASH_TYPE_FULLSCREEN_ENABLE, true);
    }

    /**
     * 是否在首页初始化时就处理intent，debug和灰度包始终开启
     */
    public static boolean isHandleIntentWhenHomeTabInit()
    {
        // Debug and gray builds return true before any config is read; only other running modes
        // consult the switch, which defaults to false.
        if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG || Doraemon.getRunningMode() == Doraemon.MODE_GRAY)
        {
            return true;
        }

        GaeaConfigInterface instance = GaeaConfigInterface.getInstance();
        return instance.getSwitch(GaeaConfigKey.HANDLE_INTENT_WHEN_HOME_TAB_INIT, false);
    }

    /**
     * 是否修复初始化未读数方法
     */
    public static boolean isImUnreadCountFix()
    {
        return GaeaConfigInterface.getInstance()
                .getSwitch(GaeaConfigKey.IM_UNREAD_COUNT_FIX, false);
    }

    public static boolean isSplashFullScreenImmersiveEnabled() {
        return GaeaConfigInterface.getInstance()
                .getSwitch(GaeaConfigKey.SPLASH_FULL_SCREEN_IMMERSIVE_ENABLE, false);
    }

    public static boolean isGeneralBasicSplashEnabled() {
        return GaeaConfigInterface.getInstance()
                .getSwitch(GaeaConfigKey.GENERAL_BASIC_SPLASH_ENABLE, true);
    }


    public static boolean isGeneralOperateSplashForAliStaff() {
        return GaeaConfigInterface.getInstance()
                .getSwitch(GaeaConfigKey.GENERAL_OPERATE_SPLASH_FOR_ALI_STAFF_ENABLE, true);
    }

    /**
     * 是否对无效组织用户展示闪屏
     */
    public static boolean isShowSplashForInvalidOrgUser() {
        return GaeaConfigInterface.isEnabled(GaeaConfigInterface.getInstance(),"general","show_splash_for_invalid_org_user_android", true);
    }

    public static boolean isFixDraggableTabAppWhenSwitch() {
        return GaeaConfigInterface.isEnabled(GaeaConfigInterface.getInstance(),"general","fix_draggable_tab_app_when_switch_android", true);
    }

    public static boolean isLightAppLazyLoad()
    {
        // Once decided, the answer is fixed for the process, and lazyLoadStatus keeps the reason
        // from that first evaluation.
        if (null != lazyLoadCache)
        {
            return lazyLoadCache;
        }

        // LaunchConfig switch defaulting to true; turning it off ends the check at once with
        // status notSwitch.
        if (!LaunchConfig.getInstance().getBoolean("key_lightapp_lazy_load_v6_android", true))
        {
            lazyLoadStatus = notSwitch;
            lazyLoadCache = false;
            return false;
        }

        LaunchMonitor launchMonitor = LaunchMonitor.getInstance();
        boolean shouldLazyLoadLightapp = false;
        // Only a launch whose LaunchMonitor type is 1 and which has a recorded intent is examined;
        // any other launch, or an intent without a component, leaves shouldLazyLoadLightapp false.
        if (1 == launchMonitor.launchType && launchMonitor.launchIntent != null)
        {
            ComponentName cn = launchMonitor.launchIntent.getComponent();
            if (cn != null)
            {
                // The class name is appended before the comparison so that, when it does not
                // match, lazyLoadStatus names the component that blocked lazy loading.
                notCan = notCan + "_" + cn.getClassName();
                // Exact class-name match against LaunchHomeActivity; TextUtils.equals tolerates a
                // null name without throwing.
                shouldLazyLoadLightapp = TextUtils.equals(cn.getClassName(), LaunchHomeActivity.class.getName());
            }
        }
        // 仅当启动组件为LaunchHomeActivity时懒加载轻应用
        if (!shouldLazyLoadLightapp)
        {
            lazyLoadStatus = notCan;
            lazyLoadCache = false;
            return false;
        }

        lazyLoadStatus = yes;
        lazyLoadCache = true;
        return true;
    }

    /**
     * gaea开关 是否展示消息红点详细数据
     * @return true为开启了开关 false为没有开关
     */
    public static boolean isUnreadBadgeDetail() {
        if (null != unreadBadgeDetailCache) {
            return unreadBadgeDetailCache;
        }

        // Reads the general-group flag (default false) once and keeps it in unreadBadgeDetailCache
        // for every later call.
        unreadBadgeDetailCache = GaeaConfigInterface.isEnabled(GaeaConfigInterface.getInstance(), "general", "unread_badge_detail_android", false);
        return unreadBadgeDetailCache;
    }

    public static boolean isLogThreadDuringLaunch() {
        // 默认关闭
        return LaunchConfig.getInstance().getBoolean("key_log_thread_during_launch_android", false);
    }

    public static boolean isExclusiveCustomProtocolEnabled() {
        return GaeaConfigInterface.getInstance()
                .getSwitch(GaeaConfigKey.EXCLUSIVE_CUSTOM_PROTOCOL_ENABLE, false);
    }

    //是否激活关于页面入口扩充，默认值true
    public static boolean isAboutActivityEntryExtensionEnabled(){
        return GaeaConfigInterface.isEnabled(GaeaConfigInterface.getInstance(), "contact","about_activity_entry_extension_enable_android", true);
    }

    public static boolean isExclusivePackageDtUpgradeEnabled()
    {
        return GaeaConfigInterface.getInstance()
                .getSwitch(GaeaConfigKey.EXCLUSIVE_PACKAGE_DT_UPGRADE_ENABLE, false);
    }

    public static boolean alwaysEnabled() {
        return true;
    }

    public static boolean isSyncTaskV3Init() {
        // Read from LaunchConfig by plain string key rather than through GaeaConfigInterface,
        // default false.
        return LaunchConfig.getInstance().getBoolean("sync_task_v3_init_android", false);
    }

    //是否修改traceThread优先级
    public static boolean isModifyTraceThreadPriority() {
        return LaunchConfig.getInstance().getBoolean("modify_trace_thread_priority_android", false);
    }

    public static boolean isLaunchOpenCpuSpeed() {
        return LaunchConfig.getInstance().getBoolean("launch_open_cpu_speed_android", false);
    }

    //是否启用OA数据预加载
    public static boolean isLaunchPreloadOaData() {
        return LaunchConfig.getInstance().getBoolean("launch_preload_oa_data_android", false);
    }

    public static boolean isLaunchReceiverCodeBetter() {
        return LaunchConfig.getInstance().getBoolean("launch_receiver_code_better_android", false);
    }

    public static boolean isLaunchPreloadGaea() {
        return LaunchConfig.getInstance().getBoolean("launch_preload_gaea_android", true);
    }

    public static boolean isHybrid6310x64FixRCookie()
    {
        GaeaConfigInterface instance = GaeaConfigInterface.getInstance();
        return GaeaConfigInterface.isEnabled(instance, "hybrid", "6310x64_fix_r_cookie_android", true);
    }

    public static boolean isLaunchMonitorMainLooper() {
        return LaunchConfig.getInstance().getBoolean("launch_monitor_main_looper_android", true);
    }

    /**
     *  容器Tab标题修复开关，结果会被缓存
     * @return true为生效
     */
    public static boolean isContainerTabHeaderFix() {
        if(null != containerTabHeaderFixCache) {
            return containerTabHeaderFixCache;
        }
        // Same read-once pattern as isUnreadBadgeDetail: the general-group flag, default false, is
        // cached in containerTabHeaderFixCache.
        containerTabHeaderFixCache =  GaeaConfigInterface.isEnabled(GaeaConfigInterface.getInstance(), "general", "container_tab_header_fix_android", false);
        return containerTabHeaderFixCache;
    }

    public static boolean isLaunchMakeDraftSingleTaskV2() {
        return LaunchConfig.getInstance().getBoolean("launch_make_draft_single_task_v2_android", false);
    }

    public static boolean isHomePlusNewVersionEnabled()
    {
        // Realm users pass only if ContactInterface allows home plus for realm; when it refuses,
        // the method logs and returns false without consulting the gray switch. Non-realm users go
        // straight to the switch.
        if (RealmInterface.getInstance().isRealmUser())
        {
            if (!ContactInterface.getInstance().isHomePlusEnabledForRealm(true))
            {
                CategoryLogger.log("home_plus", "", "[Home plus] homePlusNewVersion is disable, realm user");
                return false;
            }
        }

        // General-group switch with default false; the result is logged under home_plus before it
        // is returned, so the gray status shows up in that log category.
        boolean newVersion = GaeaConfigInterface.getInstance()
                .getGroupSwitch("general", "enable_dutter_plus_panel_v2_android", false, true);
        CategoryLogger.log("home_plus", "", "[Home plus] homePlusNewVersion gray status: " + String.valueOf(newVersion));
        return newVersion;
    }

    public static boolean isCustomTabEnabled()
    {
        // Two gates in order: the V3 custom tab group switch (default true), then the homepage
        // setting key (default false). Each failure logs which gate closed, and true is returned
        // only when both pass.
        if (!isHomeTabAppCustomEnabledV3())
        {
            CategoryLogger.log("home_tab", "", "[Custom Tab] customTab is disable, customTabGrayOpen");
            return false;
        }

        if (!GaeaConfigInterface.getInstance().getSwitch(GaeaConfigKey.HOMEPAGE_SETTING_ENABLE, false))
        {
            CategoryLogger.log("home_tab", "", "[Custom Tab] customTab is disable, isSettingHasCustomTab");
            return false;
        }

        CategoryLogger.log("home_tab", "", "[Custom Tab] customTab is enable");
        return true;
    }

    public static boolean isHomeTabAppCustomEnabledV3()
    {
        return GaeaConfigInterface.getInstance()
                .getGroupSwitch("general", "home_tab_app_custom_enable_v3_android", true, true);
    }

    public static boolean isGa6330xNavWebBundleEnabled()
    {
        return GaeaConfigInterface.getInstance()
                .getGroupSwitch("hybrid", "ga_6330x_nav_web_bundle_android", false, true);
    }

    public static boolean isImDarkModeOpt()
    {
        return GaeaConfigInterface.getInstance()
                .getGroupSwitch("im", "im_dark_mode_opt_android", true, true);
    }

    public static boolean isOaAppCenterAdsSupported()
    {
        return GaeaConfigInterface.getInstance().getGroupSwitch("general",
                "is_oa_app_center_ads_supported_android", false, true);
    }

    public static boolean isFixSubTabDeleteCase()
    {
        return GaeaConfigInterface.getInstance()
                .getGroupSwitch("general", "fix_sub_tab_delete_case_android", false, true);
    }

    public static boolean isTabLottieFallback()
    {
        return GaeaConfigInterface.getInstance()
                .getGroupSwitch("general", "tab_lottie_fallback_android", false, true);
    }

    public static boolean isOaOptimizeInitDataOpt()
    {
        return GaeaConfigInterface.getInstance().getGroupSwitch("general",
                "oa_optimize_init_data_opt_android", false, true);
    }

    public static boolean isKaoqinInitSingle()
    {
        return LaunchConfig.getInstance().getBoolean("kaoqin_init_single_android", false);
    }

    public static boolean isCustomeThemeTabConflict()
    {
        return GaeaConfigInterface.getInstance().getGroupSwitch("general",
                "custome_theme_tab_conflict_android", false, true);
    }

    public static boolean isOaVirtualTodoEntryEnabled()
    {
        // Read through MainModuleInterface rather than the config interfaces, in the contact group
        // with default false.
        return MainModuleInterface.getInstance().getConfigSwitch("contact", "enable_oa_virtual_todo_entry_android", false);
    }
}
