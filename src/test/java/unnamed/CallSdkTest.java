/*
 * Tests cover the caller-ID bundle: it is started by MainApplication.startCallSdk and controlled
 * from a settings page opened through the app's setting menu. The tests judge state from three
 * places: how many PhoneStateReceiver registrations the shadow application holds, the "sdkEnable"
 * flag in the "selnotixCallSDK" preferences, and the views of the CallAlertWindow singleton. setUp
 * clears the singletons' flags so each test starts as if in a fresh process. call() sets the
 * telephony state, broadcasts the intent, and keeps idling the main looper while an overlay is
 * expected, because the caller lookup may finish later.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.alibaba.android.dingtalk.openapi.user.model.OrgDeptObject;
import com.alibaba.android.dingtalk.openapi.user.model.OrgEmployeeInfoObject;
import com.alibaba.android.dingtalk.openapi.user.model.OrgInfoObject;
import com.alibaba.android.dingtalk.openapi.user.model.SettingMenuObject;
import com.alibaba.android.dingtalk.openapi.user.service.OrgServer;
import com.alibaba.android.dingtalk.openapi.user.service.OrgService;
import com.alibaba.android.dingtalk.openui.widget.DUISwitchButton;
import com.selnotix.callsdk.SettingDetailActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The caller-ID bundle from the app's start, and its settings page from the settings menu. */
@RunWith(RobolectricTestRunner.class)
public class CallSdkTest {
    /**
     * The three permissions the bundle checks. The grant-result arrays passed to
     * onRequestPermissionsResult follow this order.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG"};

    private MainApplication app;
    private final CallAlertWindow window = CallAlertWindow.getInstance();

    @Before
    public void setUp() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // a new process: the singletons start over
        CallSdkManager.getInstance().initialized = false;
        // The overlay flag is reset as well, so an overlay left from an earlier test cannot
        // satisfy an assertion.
        window.showing = false;
    }

    private void restart() {
        // Reruns the start path using the OrgService from ServiceLocator, which is the OrgServer
        // fake that the first test fills.
        app.startCallSdk(app, ServiceLocator.get(OrgService.class));
    }

    /**
     * One registration means the bundle is listening and zero means it is off. A duplicate
     * registration would show up as two.
     */
    private int phoneReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof CallSdkManager.PhoneStateReceiver) {
                count++;
            }
        }
        return count;
    }

    private void call(int state, Intent intent) throws InterruptedException {
        // The call state is set before the broadcast so it already holds when the broadcast is
        // handled.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // Waits only when an overlay is expected, meaning a ringing call or an outgoing number,
        // for up to 100 × 20 ms. An idle broadcast returns after a single idle.
        for (int i = 0; i < 100 && (state == TelephonyManager.CALL_STATE_RINGING || intent.hasExtra(Intent.EXTRA_PHONE_NUMBER)) && !window.showing; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private boolean enabledPref() {
        // Defaults to false, so a missing key reads as switched off.
        return app.getSharedPreferences("selnotixCallSDK", 0).getBoolean("sdkEnable", false);
    }

    @Test
    public void ringingAndOutgoingCallsShowTheCallerOverlay() throws Exception {
        OrgServer orgServer = (OrgServer) ServiceLocator.get(OrgService.class);
        OrgInfoObject org = new OrgInfoObject();
        org.corpId = "corp1";
        org.orgName = "Acme";
        orgServer.setPremiumOrg(org);
        OrgEmployeeInfoObject employee = new OrgEmployeeInfoObject();
        // The stored mobile has a "+86-" prefix while the calls use the bare number, and the
        // lookup still matches them.
        employee.mobile = "+86-13800000000";
        employee.orgName = "Acme";
        employee.orgUserName = "Li Lei";
        OrgDeptObject dept = new OrgDeptObject();
        dept.deptName = "Sales";
        employee.deptList = Collections.singletonList(dept);
        orgServer.addEmployee("corp1", employee);
        // All three preconditions are met (permissions, overlay, and the switch flag) before the
        // start, so it registers exactly one receiver.
        shadowOf(app).grantPermissions(PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
        app.getSharedPreferences("selnotixCallSDK", 0).edit().putBoolean("sdkEnable", true).commit();
        restart();
        assertEquals(1, phoneReceivers());

        call(TelephonyManager.CALL_STATE_RINGING, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13800000000"));
        assertTrue(window.showing);
        // The title joins the org name with the call's direction.
        assertEquals("Acme incoming call", window.titleView.getText().toString());
        assertEquals("Li Lei", window.nameView.getText().toString());
        assertEquals("Sales", window.deptView.getText().toString());
        // This employee is given no picture, so the overlay shows the bundled default icon.
        assertEquals(ResourceIds.DrawableIds.selnotix_callsdk_default_icon, shadowOf(window.iconView.getDrawable()).getCreatedFromResId());
        call(TelephonyManager.CALL_STATE_IDLE, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        assertFalse(window.showing);

        // An outgoing call is recognised by the new-outgoing-call action and its number extra,
        // even though the call state is idle.
        call(TelephonyManager.CALL_STATE_IDLE, new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                .putExtra(Intent.EXTRA_PHONE_NUMBER, "13800000000"));
        assertTrue(window.showing);
        assertEquals("Acme outgoing call", window.titleView.getText().toString());
        window.rootView.findViewById(ResourceIds.ViewIds.call_alert_close).performClick();
        assertFalse(window.showing);

        // a number that the org does not hold shows nothing
        call(TelephonyManager.CALL_STATE_RINGING, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13900000000"));
        // call() waited its full loop here, and the overlay never appeared.
        assertFalse(window.showing);
    }

    @Test
    public void aMissingPermissionTurnsTheSwitchOffAtStart() {
        ShadowSettings.setCanDrawOverlays(true);
        app.getSharedPreferences("selnotixCallSDK", 0).edit().putBoolean("sdkEnable", true).commit();
        // The overlay is allowed and the switch is on, but no permission is granted. The start
        // therefore turns the flag off and registers nothing.
        restart();
        assertFalse(enabledPref());
        assertEquals(0, phoneReceivers());
    }

    @Test
    public void settingsPageAsksPermissionsThenOverlaysThenEnablesAndDisables() {
        // A plain activity to host the menu click and capture the activity it starts.
        Activity settingsPage = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("Caller ID", ((SettingMenuObject) app.settingMenus.get(0).getMenuObject()).title);
        app.settingMenus.get(0).onClick(new View(settingsPage));
        Intent opened = shadowOf(settingsPage).getNextStartedActivity();
        assertEquals(SettingDetailActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<SettingDetailActivity> controller = Robolectric.buildActivity(SettingDetailActivity.class, opened).setup();
        SettingDetailActivity page = controller.get();
        DUISwitchButton switchButton = page.findViewById(ResourceIds.ViewIds.selnotixCallSdk_switchButton);

        // denied: a hint and the switch goes back off
        switchButton.performClick();
        assertEquals(9999, shadowOf(page).getLastRequestedPermission().requestCode);
        // The middle permission is denied (-1) while the other two are granted (0). That is enough
        // to show the hint and set the switch back off.
        page.onRequestPermissionsResult(9999, PERMISSIONS, new int[]{0, -1, 0});
        assertEquals(app.getString(ResourceIds.StringIds.selnotix_call_sdk_setting_permisson_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(switchButton.isChecked());

        // granted: the overlay page next, then enabled on return
        switchButton.performClick();
        // Granted both in the shadow and in the reported result, so any later check of the
        // permissions passes too.
        shadowOf(app).grantPermissions(PERMISSIONS);
        page.onRequestPermissionsResult(9999, PERMISSIONS, new int[]{0, 0, 0});
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(page).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The page goes through stop and resume, as when returning from the overlay settings. Only
        // after this does it enable the bundle: the flag goes on, the switch is checked, and the
        // receiver is registered.
        controller.pause().stop().restart().start().resume();
        assertTrue(enabledPref());
        assertTrue(switchButton.isChecked());
        assertEquals(1, phoneReceivers());

        // Switching off clears the flag and unregisters the receiver.
        switchButton.performClick();
        assertFalse(enabledPref());
        assertEquals(0, phoneReceivers());

        // With permissions and overlay already granted, the click enables the bundle right away,
        // without another trip through the overlay page.
        switchButton.performClick();
        assertTrue(enabledPref());
        assertTrue(switchButton.isChecked());
        assertEquals(1, phoneReceivers());
    }
}
