/*
 * Checks the static switches of AppFeatureConfig and GeneralConfigUtils against values put into
 * the GaeaConfigInterface and ConfigInterface singletons, ContactInterface, LaunchMonitor and
 * shared preferences. When nothing is put, each switch falls back to a default. Some switches
 * combine several sources and some keep their first answer. Because these singletons and statics
 * outlive a single test, tearDown resets every one the tests change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import com.alibaba.android.dingtalk.config.base.ConfigInterface;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.rimet.biz.LaunchHomeActivity;
import com.alibaba.android.rimet.launch.LaunchMonitor;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeatureSwitchesTest {

    private final GaeaConfigInterface gaea = GaeaConfigInterface.getInstance();

    @After
    public void tearDown() {
        gaea.clear();
        ContactInterface.getInstance().contactEnabled = false;
        LaunchMonitor.getInstance().launchIntent = null;
        // lazyLoadCache keeps the first lazy-load answer. Left set, it would give the next test a
        // stale value.
        AppFeatureConfig.lazyLoadCache = null;
    }

    @Test
    public void switchesReadTheConfigServiceOrTheirDefaults() {
        // With nothing put, the defaults show: a general switch is on, TeachTabGuide is off,
        // GeneralShortcut is on and WorkManageNewAction is off.
        assertTrue(GeneralConfigUtils.isGeneralSwitchEnabled("any_key"));
        assertFalse(AppFeatureConfig.isTeachTabGuide());
        assertTrue(AppFeatureConfig.isGeneralShortcutEnabled());
        assertFalse(AppFeatureConfig.isWorkManageNewAction());
        // Values are strings stored under a module and a key, and each put below flips the
        // matching switch away from its default.
        gaea.put("general", "any_key", "false");
        gaea.put(null, GaeaConfigKey.TEACH_TAB_GUIDE, "true");
        gaea.put(null, GaeaConfigKey.GENERAL_SHORTCUT_ENABLE, "false");
        gaea.put("contact", "oa_work_manage_new_action_v3_android", "true");
        assertFalse(GeneralConfigUtils.isGeneralSwitchEnabled("any_key"));
        assertTrue(AppFeatureConfig.isTeachTabGuide());
        assertFalse(AppFeatureConfig.isGeneralShortcutEnabled());
        assertTrue(AppFeatureConfig.isWorkManageNewAction());
        // This switch is read from ConfigInterface rather than the Gaea config.
        ConfigInterface.getInstance().putSwitch(ConfigKey.ENABLE_CUSTOM_HOME_HEADER_V2, true);
        assertTrue(AppFeatureConfig.isCustomHomeHeaderEnabled());
    }

    @Test
    public void combinedSwitchesNeedEveryPart() {
        // The config value alone leaves the switch off; it also needs ContactInterface's
        // contactEnabled.
        gaea.put("im", "is_stu_ding_no_refresh_badger_android", "true");
        assertFalse(AppFeatureConfig.isStuDingNoRefreshBadger());
        ContactInterface.getInstance().contactEnabled = true;
        assertTrue(AppFeatureConfig.isStuDingNoRefreshBadger());
        // The homepage setting alone turns the custom tab on, so
        // home_tab_app_custom_enable_v3_android counts as on until it is put as "false".
        gaea.put(null, GaeaConfigKey.HOMEPAGE_SETTING_ENABLE, "true");
        assertTrue(AppFeatureConfig.isCustomTabEnabled());
        gaea.put("general", "home_tab_app_custom_enable_v3_android", "false");
        assertFalse(AppFeatureConfig.isCustomTabEnabled());
    }

    @Test
    public void cachedSwitchesKeepTheirFirstValue() {
        gaea.put("general", "unread_badge_detail_android", "true");
        assertTrue(AppFeatureConfig.isUnreadBadgeDetail());
        // The second put is not seen, because the answer read first (true) is kept.
        gaea.put("general", "unread_badge_detail_android", "false");
        assertTrue(AppFeatureConfig.isUnreadBadgeDetail());
    }

    @Test
    public void lightAppsLoadLazilyOnlyForAHomeLaunch() {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry is resolved, so the activity is built from a real launch
        // intent.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LaunchHomeActivity.class.getName(), launcher.getComponent().getClassName());
        // Creating LaunchHomeActivity from that intent makes the launch count as a home launch,
        // and lazyLoadStatus records yes.
        Robolectric.buildActivity(LaunchHomeActivity.class, launcher).create();
        assertTrue(AppFeatureConfig.isLightAppLazyLoad());
        assertEquals(AppFeatureConfig.yes, AppFeatureConfig.lazyLoadStatus);

        // The cache is cleared so the next call checks again; a launch intent for another class
        // then gives false.
        AppFeatureConfig.lazyLoadCache = null;
        LaunchMonitor.getInstance().launchIntent = new Intent(context, FeatureSwitchesTest.class);
        assertFalse(AppFeatureConfig.isLightAppLazyLoad());

        AppFeatureConfig.lazyLoadCache = null;
        // With the preference off, the status names the preference as the reason (notSwitch), even
        // though the launch intent is still not a home launch.
        context.getSharedPreferences("launch_config", Context.MODE_PRIVATE).edit()
                .putBoolean("key_lightapp_lazy_load_v6_android", false).commit();
        assertFalse(AppFeatureConfig.isLightAppLazyLoad());
        assertEquals(AppFeatureConfig.notSwitch, AppFeatureConfig.lazyLoadStatus);
    }
}
