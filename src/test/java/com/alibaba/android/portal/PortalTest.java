/*
 * Tests the portal feature through PortalInterface: sent requests are checked, stored in a table,
 * listed in an overlay window, clicked, deleted, capped at five and stopped and restarted across
 * logout and login. Answers arrive asynchronously through one ApiEventListener that queues each
 * outcome, and answer() alternates main-looper idling with short polls until one turns up. The
 * table and the window are singletons that outlive a test, so setUp and tearDown both empty the
 * table and release the window, and setUp also grants the overlay permission most tests rely on.
 */
package com.alibaba.android.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.app.Activity;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment;
import com.alibaba.bee.DBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.PortalManager;
import unnamed.PortalRequest;
import unnamed.PortalWindowManager;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class PortalTest {

    /**
     * A blocking queue because answers may be delivered off the test thread; answeredOn is
     * volatile so the thread recorded in onDataReceived is seen by the test thread.
     */
    private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private volatile Thread answeredOn;
    private final ApiEventListener<Boolean> listener = new ApiEventListener<Boolean>() {
        public void onDataReceived(Boolean data) { answeredOn = Thread.currentThread(); results.add(data); }
        // Errors are queued as a "code:reason" string so one queue carries both outcomes and
        // assertEquals can check either.
        public void onException(String code, String reason) { results.add(code + ":" + reason); }
        public void onProgress(Object data, int progress) { }
    };
    private final PortalInterface portal = PortalInterface.getInstance();

    @Before
    public void setUp() {
        ShadowSettings.setCanDrawOverlays(true);
        DBManager.getInstance().execSQL(PortalManager.getInstance().dataSource.getDatabaseName(), "DELETE FROM tb_dt_portal2");
        PortalWindowManager.getInstance().release();
    }

    /** The portal's store and window outlive a test: left behind, a later page that may draw overlays would show them. */
    @After
    public void tearDown() {
        DBManager.getInstance().execSQL(PortalManager.getInstance().dataSource.getDatabaseName(), "DELETE FROM tb_dt_portal2");
        PortalWindowManager.getInstance().release();
    }

    private static PortalRequest request(String id) {
        PortalRequest request = new PortalRequest();
        request.id = id;
        request.type = "doc";
        request.title = "Doc " + id;
        return request;
    }

    /**
     * Up to 500 rounds of idling plus a 10 ms poll, about five seconds, before failing with "no
     * answer"; idling once more after a hit runs UI work posted with the answer, such as list
     * updates.
     */
    private Object answer() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            Object result = results.poll(10, TimeUnit.MILLISECONDS);
            if (result != null) {
                ShadowLooper.idleMainLooper();
                return result;
            }
        }
        throw new AssertionError("no answer");
    }

    private Object send(PortalRequest request) throws InterruptedException {
        portal.send(request, listener);
        return answer();
    }

    @Test
    public void thePortalPluginIsStartedByTheApp() {
        assertTrue(portal instanceof PortalInterfaceImpl);
        assertTrue(portal.isFunctionValid());
        assertNotNull(PortalManager.getInstance().receiver);
        assertNotNull(PortalManager.getInstance().appStateMonitor);
    }

    @Test
    public void sentEntriesAreStoredShownAndDeleted() throws Exception {
        // An empty request fails with code -1 and the data-error message.
        assertEquals("-1:" + RuntimeEnvironment.getApplication().getString(R.string.cspace_operation_data_error), send(new PortalRequest()));
        assertEquals(true, send(request("1")));
        // The successful answer is delivered on the main looper's thread, not on a worker.
        assertSame(Looper.getMainLooper().getThread(), answeredOn);
        assertEquals(true, send(request("2")));
        // checkStatus gives the stored count, 2 after two successful sends; rows keep send order,
        // so row 1 shows "Doc 2".
        assertEquals(2, PortalManager.getInstance().dataSource.checkStatus());
        assertTrue(PortalWindowManager.getInstance().isShowing());
        TextView title = (TextView) PortalWindowManager.getInstance().getListView().getChildAt(1).findViewById(R.id.portal_title);
        assertEquals("Doc 2", title.getText().toString());

        final List<String> clicked = new ArrayList<>();
        // The click listener is registered for type "doc", the type request() sets, and gets the
        // clicked row's model.
        portal.setPortalClickListener("doc", model -> clicked.add(model.id));
        PortalWindowManager.getInstance().getListView().getChildAt(0).performClick();
        assertEquals("[1]", clicked.toString());

        // Deletion completes asynchronously, so the loop sleeps and idles up to 500 times until
        // the list shrinks to one row before the store and list are compared.
        portal.delete("doc", "1");
        for (int i = 0; i < 500 && PortalWindowManager.getInstance().getListView().getChildCount() != 1; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, PortalManager.getInstance().dataSource.checkStatus());
        assertEquals(1, PortalWindowManager.getInstance().getListView().getChildCount());
    }

    @Test
    public void aFullPortalRefusesAndOffersToManage() throws Exception {
        // Five stored entries fill the portal, so the sixth send below is answered false and not
        // stored.
        for (int i = 0; i < 5; i++) {
            assertEquals(true, send(request("e" + i)));
        }
        final List<String> managed = new ArrayList<>();
        PortalWindowManager.getInstance().manageListener = () -> managed.add("manage");
        // The activity is set up before the refused send so the refusal alert has a
        // FragmentActivity to host it; its positive button runs manageListener.
        FragmentActivity top = Robolectric.setupActivity(FragmentActivity.class);
        assertEquals(false, send(request("e5")));
        assertEquals(5, PortalManager.getInstance().dataSource.checkStatus());
        DtAlertDialogFragment alert = (DtAlertDialogFragment) top.getSupportFragmentManager().findFragmentByTag(DtAlertDialogFragment.TAG);
        ((AlertDialog) alert.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[manage]", managed.toString());
    }

    @Test
    public void overlayPermissionIsAskedWhenMissing() throws Exception {
        DingtalkBaseActivity activity = Robolectric.setupActivity(DingtalkBaseActivity.class);
        portal.requestPermission(activity, listener);
        // With the permission already granted the answer is queued at once, so poll() without a
        // timeout finds it.
        assertEquals(true, results.poll());

        ShadowSettings.setCanDrawOverlays(false);
        portal.requestPermission(activity, listener);
        activity.getSupportFragmentManager().executePendingTransactions();
        DtAlertDialogFragment alert = (DtAlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DtAlertDialogFragment.TAG);
        ((AlertDialog) alert.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Declining the alert answers false.
        assertEquals(false, results.poll());

        portal.requestPermission(activity, listener);
        activity.getSupportFragmentManager().executePendingTransactions();
        alert = (DtAlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DtAlertDialogFragment.TAG);
        ((AlertDialog) alert.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Accepting opens the overlay settings for a result; the answer follows the permission
        // state on return, not the result code, so RESULT_CANCELED with the permission now granted
        // still answers true.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(true, results.poll());
    }

    @Test
    public void logoutStopsThePortalAndLoginStartsItAgain() throws Exception {
        assertEquals(true, send(request("1")));
        assertTrue(PortalWindowManager.getInstance().isShowing());
        // Logout clears the receiver and hides the window; after loginSuccess a new send shows it
        // again with two rows, so the entry stored before logout was kept.
        portal.onLogout();
        assertNull(PortalManager.getInstance().receiver);
        assertTrue(!PortalWindowManager.getInstance().isShowing());

        portal.loginSuccess(RuntimeEnvironment.getApplication());
        assertEquals(true, send(request("2")));
        assertTrue(PortalWindowManager.getInstance().isShowing());
        assertEquals(2, PortalWindowManager.getInstance().getListView().getChildCount());
    }
}
