/*
 * Robolectric tests of AnchorLiveActivity's RTMP push. Each test opens the activity with a
 * LiveInfoObject whose input stream URL points at a local port, then checks the PushInstance and
 * live state held by LiveSessionHolder. A ServerSocket bound to that port accepts the push, while
 * a port from closedPort has nothing listening, so the push fails and the activity shows its error
 * dialog. Tests wait through OpenLivePushTest.waitFor and by idling the main Looper. release runs
 * after each test because the session holder is shared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.android.dingtalk.live.ui.create.CreateLiveInfo;
import com.alibaba.android.dingtalk.live.ui.create.LiveEncodeInfo;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.taobao.anchor.PushInstance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;

/** The anchor's RTMP push: encoding choices, camera and beauty, push start, and the status reactions. */
@RunWith(RobolectricTestRunner.class)
public class AnchorPushStreamTest {

    /**
     * Sets up the activity with codeLevel 3 and a stream URL on the given port. It then runs the
     * main Looper in eight 100 ms steps, 800 ms in all, so delayed start-up work has run before
     * the caller checks anything.
     */
    private static ActivityController<AnchorLiveActivity> open(int port, CreateLiveInfo createInfo) {
        LiveInfoObject live = new LiveInfoObject();
        live.codeLevel = 3;
        live.liveUuid = "live-2";
        live.inputStreamUrl = "rtmp://127.0.0.1:" + port + "/live/s2";
        Intent intent = new Intent().putExtra(AnchorLiveActivity.EXTRA_LIVE_INFO, live)
                .putExtra(AnchorLiveActivity.EXTRA_CREATE_INFO, createInfo);
        ActivityController<AnchorLiveActivity> controller = Robolectric.buildActivity(AnchorLiveActivity.class, intent).setup();
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return controller;
    }

    /**
     * Binds port 0 to get a free port from the system and closes it at once, so nothing listens on
     * the returned port.
     */
    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @After
    public void release() {
        // The holder is a singleton shared by all tests, so its session is released after each
        // one.
        LiveSessionHolder.getInstance().release();
    }

    @Test
    public void encodeInfoChoosesThePushAndStartedPublishesTheLive() throws Exception {
        // Every choice made here (h265, bitrate 2000, gop 2, hardware encoding, beauty) is checked
        // below to reach the PushInstance unchanged.
        CreateLiveInfo createInfo = new CreateLiveInfo();
        createInfo.liveEncodeInfo = new LiveEncodeInfo();
        createInfo.liveEncodeInfo.protocol = "h265";
        createInfo.liveEncodeInfo.bitrate = 2000;
        createInfo.liveEncodeInfo.gopSize = 2;
        createInfo.liveEncodeInfo.isEnableHwCode = true;
        createInfo.isBeautyOn = true;
        try (ServerSocket rtmp = new ServerSocket(0)) {
            final AnchorLiveActivity activity = open(rtmp.getLocalPort(), createInfo).get();
            PushInstance push = LiveSessionHolder.getInstance().getPushInstance();
            assertTrue(push.h265 && push.hardwareEncode);
            assertEquals(2000, push.bitrate);
            assertEquals(2, push.gop);
            assertFalse(push.i());
            assertTrue(push.c());
            // Living is reached only after the push connects to the listening socket. The activity
            // then shows networkState 1 and the living status text.
            OpenLivePushTest.waitFor(() -> LiveSessionHolder.getInstance().isLiving());
            assertEquals(1, activity.networkState);
            assertEquals(activity.getString(R.string.dt_lv_live_status_living), activity.statusView.getText().toString());
        }
    }

    @Test
    public void highLevelWithoutCreateInfoPushesAt1500AndWarnsSlowFpsOnce() throws Exception {
        try (ServerSocket rtmp = new ServerSocket(0)) {
            final AnchorLiveActivity activity = open(rtmp.getLocalPort(), null).get();
            PushInstance push = LiveSessionHolder.getInstance().getPushInstance();
            // With no create info and codeLevel 3, the push uses bitrate 1500, gop 0 and no h265.
            assertEquals(1500, push.bitrate);
            assertEquals(0, push.gop);
            assertFalse(push.h265);
            // The slow-fps callback fires twice but only one dialog is shown, and it carries the
            // slow-fps warning text.
            push.listeners.get(0).onPushStreamFpsTooSlow();
            push.listeners.get(0).onPushStreamFpsTooSlow();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ShadowDialog.getShownDialogs().size());
            assertEquals(activity.getString(R.string.dt_lv_anchor_fps_slow_warning),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }

    @Test
    public void offlineErrorOffersWirelessSettings() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the push failure is handled as offline: networkState 2, a paused
        // status, and a positive button that opens the wireless settings.
        shadowOf(manager).setActiveNetworkInfo(null);
        final AnchorLiveActivity activity = open(closedPort(), null).get();
        OpenLivePushTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(2, activity.networkState);
        assertEquals(activity.getString(R.string.dt_lv_live_pause), activity.statusView.getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void onlineErrorRetriesThePushAndResumeRestartsIt() throws Exception {
        // The same port is used in two phases. First nothing listens, which raises the error
        // dialog. Then a ServerSocket is bound to it, so the retry from the positive button
        // reaches living and the dialog closes.
        int port = closedPort();
        ActivityController<AnchorLiveActivity> controller = open(port, null);
        final AnchorLiveActivity activity = controller.get();
        OpenLivePushTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        try (ServerSocket rtmp = new ServerSocket(port)) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            OpenLivePushTest.waitFor(() -> LiveSessionHolder.getInstance().isLiving());
            assertEquals(activity.getString(R.string.dt_lv_live_status_living), activity.statusView.getText().toString());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // After the push is released, a pause and resume of the activity must start pushing again
        // against a new listener on the same port.
        LiveSessionHolder.getInstance().getPushInstance().release();
        try (ServerSocket rtmp = new ServerSocket(port)) {
            controller.pause().resume();
            OpenLivePushTest.waitFor(() -> LiveSessionHolder.getInstance().isPushing());
        }
    }
}
