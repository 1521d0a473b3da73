/*
 * Robolectric tests of OpenLiveActivity. The screen shows a preview, pushes to the RTMP URL from
 * its intent, and tracks the live's state on the server through LiveApi. Each test opens a local
 * ServerSocket so the push gets a port that either does or does not accept connections. It then
 * starts the live with the start button and polls with waitFor until LiveSessionHolder reports the
 * outcome. The push instance is shared through LiveSessionHolder so it can outlive the activity's
 * stop and restart. The tests then drive the lifecycle through the ActivityController to check the
 * floating window and how the live ends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.android.dingtalk.live.ui.common.CreateLiveParam;
import com.alibaba.android.dingtalk.live.widget.FloatWindow;
import com.taobao.anchor.PushInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

/** The open-live start screen: preview, push to the intent's URL, the server's live, errors, the floating window, stop. */
@RunWith(RobolectricTestRunner.class)
public class OpenLivePushTest {

    /**
     * Polls up to 1000 times at 10 ms, idling the main looper each time so posted callbacks run.
     * It then asserts the condition, so a timeout fails the test instead of passing silently.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    private static ActivityController<OpenLiveActivity> open(String url) {
        // Besides the URL and the landscape flag, the intent carries live uuid live-1 and corp id
        // corp-1, the keys under which LiveApi state is read back.
        Intent intent = new Intent().putExtra(CreateLiveParam.EXTRA_STREAM_URL, url)
                .putExtra(CreateLiveParam.EXTRA_LANDSCAPE, true).putExtra(CreateLiveParam.EXTRA_LIVE_UUID, "live-1").putExtra(CreateLiveParam.EXTRA_CORP_ID, "corp-1");
        ActivityController<OpenLiveActivity> controller = Robolectric.buildActivity(OpenLiveActivity.class, intent).setup();
        // Idles once so that work posted during setup has run before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void startedPushIsLivingOnTheServerOutlastsHomeAndStopEndsIt() throws Exception {
        // Binding port 0 picks a free local port. While this socket is open, connections to it
        // succeed, so the push can start.
        try (ServerSocket rtmp = new ServerSocket(0)) {
            ActivityController<OpenLiveActivity> controller = open("rtmp://127.0.0.1:" + rtmp.getLocalPort() + "/live/s1");
            final OpenLiveActivity activity = controller.get();
            ViewGroup preview = activity.presenter.pushInstance.previewContainer;
            // Before the live starts, the preview container sits directly in the window's decor
            // view and holds one child.
            assertSame(activity.getWindow().getDecorView(), preview.getParent());
            assertEquals(1, preview.getChildCount());

            activity.startButton.performClick();
            waitFor(() -> LiveSessionHolder.getInstance().isLiving());
            assertEquals("9527", activity.presenter.pushInstance.l.get("streamId"));
            assertEquals(activity.getString(R.string.dt_lv_live_status_living), activity.statusView.getText().toString());
            assertEquals("living", LiveApi.getInstance().getState("corp-1", "live-1"));

            PushInstance push = activity.presenter.pushInstance;
            // Going home and coming back does not end the live: the holder still has the same
            // instance, still pushing.
            controller.pause().stop().restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(push, LiveSessionHolder.getInstance().getPushInstance());
            assertTrue(push.isPushing());

            // With overlays allowed, finishing before stop must still not show the floating
            // window.
            ShadowSettings.setCanDrawOverlays(true);
            activity.finish();
            controller.pause().stop();
            assertFalse(activity.floatController.showing);
            // destroy ends the live on the server, empties the preview container and clears the
            // holder.
            controller.destroy();
            assertEquals("ended", LiveApi.getInstance().getState("corp-1", "live-1"));
            assertEquals(0, preview.getChildCount());
            assertNull(LiveSessionHolder.getInstance().getPushInstance());
        }
    }

    @Test
    @Config(qualifiers = "w1080dp-h2340dp-mdpi")
    public void backgroundLiveShowsInTheFloatWindowUntilTheScreenReturns() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        try (ServerSocket rtmp = new ServerSocket(0)) {
            ActivityController<OpenLiveActivity> controller = open("rtmp://127.0.0.1:" + rtmp.getLocalPort() + "/live/s1");
            controller.get().startButton.performClick();
            waitFor(() -> LiveSessionHolder.getInstance().isLiving());
            // Stopping while living, with overlays allowed, moves the live into the attached
            // floating window and keeps the screen on.
            controller.pause().stop();
            shadowOf(Looper.getMainLooper()).idle();
            FloatWindow window = controller.get().floatController.floatWindow;
            assertTrue(window.isAttachedToWindow() && window.getKeepScreenOn());
            assertEquals(432, window.getLayoutParams().width);
            assertEquals(243, window.getLayoutParams().height);
            assertEquals(window.getContext().getString(R.string.dt_lv_live_status_living), window.getTvStatus().getText().toString());

            // Raises a push stream error through the first registered listener while the screen is
            // in the background.
            LiveSessionHolder.getInstance().getPushInstance().listeners.get(0).onPushStreamError();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(window.getContext().getString(R.string.dt_lv_live_ended), window.getTvStatus().getText().toString());
            assertFalse(window.getKeepScreenOn());
            // Returning to the screen removes the floating window.
            controller.restart();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(window.isAttachedToWindow());
            controller.destroy();
        }
    }

    @Test
    public void pushErrorShowsTheDialogThatClosesTheScreenAndNoFloatWindow() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        int closedPort;
        // The socket is closed as soon as its port is known, so nothing listens there and the push
        // connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ActivityController<OpenLiveActivity> controller = open("rtmp://127.0.0.1:" + closedPort + "/live/s1");
        final OpenLiveActivity activity = controller.get();
        activity.startButton.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // After the failure, an alert dialog is up and the status shows the pause text.
        assertEquals(activity.getString(R.string.dt_lv_live_pause), activity.statusView.getText().toString());
        // A failed push must not move into the floating window when the screen is stopped.
        controller.pause().stop();
        assertFalse(activity.floatController.showing);
        controller.restart().resume();
        // The dialog's positive button closes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Releases the shared holder so the failed push does not carry into the next test.
        LiveSessionHolder.getInstance().release();
    }
}
