/*
 * Robolectric tests of the permission helpers and of RegisterCompat. Each test calls one static
 * helper or the PermissionReasonShower and reads the effect from the shadows: log lines, started
 * activities, views added to the decor view, fragments, toasts or shared preferences. Config
 * values and the device support flag live in process-wide singletons, so tearDown clears the
 * config and turns the flag off after every test. Two tests also reset private static state, one
 * by reflection and one by rerunning a class's static initialiser, because that state would
 * otherwise carry over between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.permission.annotation.PermissionRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.RobolectricInternals;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Receiver registration compat and the permission helpers, after the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Both are process-wide, so leaving them set would switch RegisterCompat on for later
        // tests.
        GaeaConfigInterface.getInstance().clear();
        DeviceUtils.registerCompatSupported = false;
    }

    private static void idle() {
        // Runs work the helpers post to the main thread, such as adding or removing views and
        // committing fragments.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerCompatTriesOncePerProcessWhenSupportedAndSwitchedOn() throws Exception {
        // pending is private and static. Setting it to true by reflection puts RegisterCompat back
        // in its untried state, whatever an earlier test did.
        Field pending = RegisterCompat.class.getDeclaredField("pending");
        pending.setAccessible(true);
        pending.set(null, true);
        // register runs only when the device support flag and the register_compat_enabled config
        // are both on.
        DeviceUtils.registerCompatSupported = true;
        GaeaConfigInterface.getInstance().put(null, "register_compat_enabled", "true");
        // Clears earlier log output so only this test's tries are counted.
        ShadowLog.clear();
        RegisterCompat.register();
        // The second call must not try again.
        RegisterCompat.register();
        int tries = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("dingtalkbase")) {
            if (item.msg.contains("RegisterCompat failed, error=")) {
                tries++;
            }
        }
        // stock Android keeps no receiver whitelist, so the one try fails and is not repeated
        assertEquals(1, tries);
    }

    @Test
    public void permissionSettingsPageOpensTheSpecialOrTheDefaultPage() {
        // The overlay permission gets its own settings action, with a package URI naming this app.
        // Any other permission falls back to the app details page.
        assertTrue(PermissionSettingsUtils.gotoPermissionPage(app, Manifest.permission.SYSTEM_ALERT_WINDOW));
        Intent overlay = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());
        assertTrue(PermissionSettingsUtils.gotoPermissionPage(app, Manifest.permission.CAMERA));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    @Config(instrumentedPackages = "unnamed.PermissionSettingsUtils")
    public void vendorPermissionPageIsOpenedOnlyWhereItExists() throws Exception {
        // a Huawei device, as it reports itself; the class chooses its page when it is initialised
        ShadowBuild.setManufacturer("HUAWEI");
        // Reruns the static initialiser so the class picks its page for the manufacturer just set.
        RobolectricInternals.performStaticInitialization(PermissionSettingsUtils.class);
        try {
            // With no vendor activity installed, the default app details page still opens.
            PermissionSettingsUtils.gotoPermissionPage(app, Manifest.permission.CAMERA);
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
            ComponentName vendor = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            // Registering the vendor activity with a MAIN filter makes it resolvable. The next
            // call then opens it, with the app's package name as an extra.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(vendor);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(vendor, new IntentFilter(Intent.ACTION_MAIN));
            PermissionSettingsUtils.gotoPermissionPage(app, Manifest.permission.CAMERA);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(vendor, opened.getComponent());
            assertEquals(app.getPackageName(), opened.getStringExtra("packageName"));
        } finally {
            // Restores the reported manufacturer and reruns the initialiser so later tests see the
            // default choice again.
            ShadowBuild.reset();
            RobolectricInternals.performStaticInitialization(PermissionSettingsUtils.class);
        }
    }

    @Test
    public void reasonBannerShowsOneCardPerReasonAndGoesWhenEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The container is found by the tag the shower derives from the activity.
        String tag = PermissionReasonShower.reasonViewTag(activity);
        PermissionReasonShower shower = new PermissionReasonShower();
        shower.showReason(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        // The two storage permissions share one card, so four permissions make three cards, with
        // Camera first and Storage last.
        shower.showReason(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        idle();
        ViewGroup container = decor.findViewWithTag(tag);
        assertEquals(3, container.getChildCount());
        assertEquals("Camera", ((TextView) container.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Storage", ((TextView) container.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());

        shower.removeReason(activity, new String[]{Manifest.permission.CAMERA});
        idle();
        assertEquals(2, container.getChildCount());
        // Removing read storage takes away the storage card even though write storage was also
        // shown. With no cards left, the container leaves the decor view.
        shower.removeReason(activity, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE});
        idle();
        assertNull(decor.findViewWithTag(tag));

        // explained once, still refused and no rationale due: not explained again
        shower.showReason(activity, new String[]{Manifest.permission.CAMERA});
        idle();
        assertNull(decor.findViewWithTag(tag));
    }

    @Test
    public void rationaleDialogIsShownOnceAndGoesOnWithTheLatestRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] permissions = {Manifest.permission.CAMERA};
        final List<String> calls = new ArrayList<>();
        // Both requests are for the same permissions, so the second call reuses the single dialog
        // and replaces the request that the dialog will answer.
        RationDialogUtils.showRationDialog(activity, permissions, request(calls, "first"));
        RationDialogUtils.showRationDialog(activity, permissions, request(calls, "second"));
        idle();
        // The tag is the prefix plus Arrays.hashCode of the permission array, so equal arrays map
        // to the same dialog.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("PermissionRationUtils_" + Arrays.hashCode(permissions));
        assertEquals(1, activity.getFragmentManager().getFragments().size());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the latest request proceeds; the first is neither proceeded nor cancelled.
        assertEquals(Arrays.asList("second proceed"), calls);
    }

    private static PermissionRequest request(final List<String> calls, final String name) {
        return new PermissionRequest() {
            @Override
            public void proceed() {
                calls.add(name + " proceed");
            }

            @Override
            public void cancel() {
                calls.add(name + " cancel");
            }
        };
    }

    @Test
    public void neverAskDialogLeadsToThePermissionSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] permissions = {Manifest.permission.CAMERA};
        NeverAskDialogUtils.showNeverAskDialog(activity, permissions);
        // A repeated call for the same permissions adds no second dialog.
        NeverAskDialogUtils.showNeverAskDialog(activity, permissions);
        idle();
        assertEquals(1, activity.getFragmentManager().getFragments().size());
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("PermissionNeverAskUtils_" + Arrays.hashCode(permissions));
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the app details settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedToastNamesThePermissions() {
        PermissionDeniedToast.showDeniedMessage(app, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        // Each permission is named by its label, and the labels follow the prefix joined by
        // commas.
        assertEquals("Permission denied: Camera, Microphone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void necessaryPermissionGateFollowsItsSwitch() {
        // The switch is off while the permission preferences hold no value.
        assertFalse(NecessaryPermissionChecker.isNecessaryCheckEnabled(app));
        // commit writes synchronously, so the next read already sees true.
        app.getSharedPreferences("permission", 0).edit().putBoolean("necessary_permission_check_enabled", true).commit();
        assertTrue(NecessaryPermissionChecker.isNecessaryCheckEnabled(app));
    }
}
