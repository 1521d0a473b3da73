/*
 * Checks that an incoming call stops after the premium-organisation query when the user has none.
 * The test clears the shared singletons' flags and registers an employee on the fake org server.
 * It then grants the phone permissions and the overlay, enables the SDK in its preferences and
 * starts it. It rings by broadcast and polls the server's received list. It asserts that only the
 * premium query was made and that no alert window is showing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.alibaba.android.dingtalk.openapi.user.model.OrgEmployeeInfoObject;
import com.alibaba.android.dingtalk.openapi.user.service.OrgServer;
import com.alibaba.android.dingtalk.openapi.user.service.OrgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

/** The lookup steps of the caller-ID chain when the user has no premium organisation. */
@RunWith(RobolectricTestRunner.class)
public class CallerIdLookupTest {

    @Test
    public void withoutPremiumOrgNoEmployeeIsLookedUp() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Both objects come from getInstance and outlive a single test, so their flags are cleared
        // before the SDK starts here.
        CallSdkManager.getInstance().initialized = false;
        CallAlertWindow.getInstance().showing = false;
        OrgServer orgServer = (OrgServer) ServiceLocator.get(OrgService.class);
        OrgEmployeeInfoObject employee = new OrgEmployeeInfoObject();
        // The stored number ends with the incoming number used below, so only the missing premium
        // organisation can explain why no employee is looked up.
        employee.mobile = "+86-13800000000";
        orgServer.addEmployee("corp1", employee);
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG");
        ShadowSettings.setCanDrawOverlays(true);
        // Written with commit, not apply, so the flag is on disk before startCallSdk reads the
        // preferences.
        app.getSharedPreferences("selnotixCallSDK", 0).edit().putBoolean("sdkEnable", true).commit();
        app.startCallSdk(app, orgServer);

        // The shadow's call state is set to ringing before the broadcast, so code that asks the
        // telephony manager sees the same state the intent reports.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13800000000"));
        // Up to 100 rounds, 20 ms apart, so about two seconds. The loop stops as soon as any
        // request is recorded. Each round both idles the main looper and sleeps, so work posted to
        // the main thread and work on another thread can both progress.
        for (int i = 0; i < 100 && orgServer.received.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A further pause and idle let a follow-up request arrive. Without them a second call
        // would land after the assertion, and the test would pass on the first request alone.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("getPremiumOrgInfo"), orgServer.received);
        assertFalse(CallAlertWindow.getInstance().showing);
    }
}
