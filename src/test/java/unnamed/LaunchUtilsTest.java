/*
 * Checks the LaunchUtils helpers: starting the service manager only once with a tracking event,
 * building the crash log path, the OOM settings and the contact account check. It also checks that
 * WebViewCompat stops after a failure. Statics that remember earlier calls are reset through
 * ReflectionHelpers first, because they survive from test to test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import android.preference.PreferenceManager;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.bizframework.ipc.DDServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LaunchUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void serviceManagerIsInitialisedOnceAndTheProcessReported() {
        // The reset makes this call a first start even if another test already started the
        // manager.
        ReflectionHelpers.setStaticField(LaunchUtils.class, "serviceManagerStarted", false);
        // Both counters outlive tests, so the assertions compare against their values taken here.
        int before = DDServiceManager.getInitCount();
        int events = UserTrackerHolder.getInstance().events.size();
        LaunchUtils.initServiceManager();
        LaunchUtils.initServiceManager();
        // Runs the work queued on the main looper so the reported event can be counted.
        ShadowLooper.idleMainLooper();
        // Two calls yield one init and one process_tools event.
        assertEquals(before + 1, DDServiceManager.getInitCount());
        assertEquals(events + 1, UserTrackerHolder.getInstance().events.size());
        assertTrue(UserTrackerHolder.getInstance().events.get(events).contains("process_tools"));
    }

    @Test
    public void crashLogPathAndSwitches() {
        // The path is cacheDir, then prefix_id_crash.log. An empty prefix or a null context gives
        // null.
        assertEquals(app.getCacheDir().getAbsolutePath() + File.separator + "p_42_crash.log", LaunchUtils.crashLogPath(app, "p", "42"));
        assertNull(LaunchUtils.crashLogPath(app, "", "42"));
        assertNull(LaunchUtils.crashLogPath(null, "p", "42"));

        // With nothing set, the threshold JSON has enable true, warn 3 and error 5.
        assertEquals("{\"enable\":true,\"warn\":3,\"error\":5}", LaunchUtils.getOomAlarmThreshold(app));
        // The cached value is cleared so that the first read below goes to the default
        // preferences.
        ReflectionHelpers.setStaticField(LaunchUtils.class, "oomErrorEnabled", null);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_scan_oom_error_enable_android", true).commit();
        assertTrue(LaunchUtils.isScanOomErrorEnabled(app));
        // Read once per process: a later change is not seen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_scan_oom_error_enable_android", false).commit();
        assertTrue(LaunchUtils.isScanOomErrorEnabled(app));

        // The result is always the inverse of accountAvailable.
        ContactInterface.getInstance().accountAvailable = false;
        assertTrue(LaunchUtils.isContactAccountUnavailable());
        ContactInterface.getInstance().accountAvailable = true;
        assertFalse(LaunchUtils.isContactAccountUnavailable());
    }

    @Test
    public void webViewCompatGivesUpAfterAFailure() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(WebViewCompat.class, "failed", false);
        // SDK_INT 28 together with the web_view_not_found_compat_android switch makes compat do
        // its work. The finally block restores both.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        GaeaConfigInterface.getInstance().put("general", "web_view_not_found_compat_android", "true");
        try {
            // Two calls produce one logged line, which shows the failed flag set by the first call
            // stops the second.
            WebViewCompat.compat();
            WebViewCompat.compat();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            GaeaConfigInterface.getInstance().clear();
        }
        int lines = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("dingtalkbase")) {
            if (item.msg.contains("WebViewCompat.compat")) {
                lines++;
            }
        }
        assertEquals(1, lines);
    }
}
