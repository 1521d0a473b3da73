/*
 * Robolectric tests of the location permission gate on the name card exchange screen. Each test
 * first sets the permission state reported by the shadow application or package manager, or sets
 * the config switch that blocks a permission. It then builds the activity through setup and checks
 * three things: whether the activity asked for permissions, whether it is finishing, and which
 * toast it left. The tests that refuse answer the request themselves by calling
 * onRequestPermissionsResult with request code 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.user.namecard.exchange.activity.NameCardExchangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NameCardExchangePermissionsTest {
    private static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    private static final String COARSE = "android.permission.ACCESS_COARSE_LOCATION";
    /**
     * Holds one denied result for each entry of the fine and coarse array passed to
     * onRequestPermissionsResult, so the two arrays have the same length.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    private NameCardExchangeActivity open() {
        // setup runs create, start and resume, so the permission check has already run when the
        // activity is returned.
        return Robolectric.buildActivity(NameCardExchangeActivity.class).setup().get();
    }

    @Test
    public void grantedLocationLetsTheExchangeStart() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE, COARSE);
        NameCardExchangeActivity activity = open();
        // With both permissions held at open, the flag is set and no request is sent.
        assertTrue(activity.locationGranted);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void refusedWithoutRationaleIsNeverAsk() {
        NameCardExchangeActivity activity = open();
        // With nothing granted and no rationale due, opening sends the request with code 0, and
        // the next line answers it.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(0, new String[]{FINE, COARSE}, DENIED);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.name_card_exchange_location_never_ask), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedWithRationaleIsDenied() {
        // When a rationale is due, the screen holds back its request on open, and a later refusal
        // closes it without the never-ask toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        NameCardExchangeActivity activity = open();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        activity.onRequestPermissionsResult(0, new String[]{FINE, COARSE}, DENIED);
        assertTrue(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockedLocationIsNeverAskedFor() {
        // Blocking the fine permission in the config group must close the screen without asking.
        // The switch is set back to false right after open so later tests are not blocked.
        GaeaConfigInterface.getInstance().put(PermissionBlocker.CONFIG_GROUP, FINE, "true");
        NameCardExchangeActivity activity = open();
        GaeaConfigInterface.getInstance().put(PermissionBlocker.CONFIG_GROUP, FINE, "false");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertFalse(activity.locationGranted);
    }
}
