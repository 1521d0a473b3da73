/*
 * Robolectric tests for the audience live page. Each page comes from open, which builds it for
 * live1 and records every later dispatched event into events as event/data pairs. Tests start
 * punches, answer sheets and setting changes on the fake server from LiveRpcTest. They click
 * widgets found by exact class in the live container, then check plugins, dialogs, toasts and
 * liveContext. Permission flows are answered through answer; linkMicPage and inCall set up device
 * features and grants first. The Holmes records and the Gaea config are shared singletons and are
 * cleared after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.avbase.event.IEventListener;
import com.alibaba.android.avbase.idl.model.AnswerSheetModel;
import com.alibaba.android.avbase.idl.model.InteractionPunchModel;
import com.alibaba.android.avbase.idl.model.LeaveInteractionRoomReqModel;
import com.alibaba.android.avbase.idl.model.LeaveInteractionRoomRspModel;
import com.alibaba.android.avbase.idl.object.LivePunchVOObject;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.linkmic.LinkMicWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.resetscreen.ResetScreenWidget;
import com.alibaba.android.dingtalk.live.ui.common.CommonLiveActivity;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.mcslive.McsLiveEngine;
import com.alibaba.dingtalk.holmesinterface.HolmesInterface;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The audience live page: its plugins, their widgets and the events between them. */
@RunWith(RobolectricTestRunner.class)
public class CommonLiveActivityTest {

    /**
     * Camera then microphone. The result arrays passed to answer and onRequestPermissionsResult
     * pair with it index by index, so they need two entries in this order.
     */
    static final String[] MIC = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Filled by the listener added in open, always two entries per event. For example
     * [UI_SCREEN_LOCK_CHANGED, true] means one event carrying true.
     */
    final List<Object> events = new ArrayList<>();
    /**
     * Controller of the page opened last. Each open replaces it, and tests use it to pause, stop,
     * restart or destroy that page.
     */
    ActivityController<CommonLiveActivity> live;

    @After
    public void tearDown() {
        // Without these resets, heartbeat records and the live_trace_android switch would carry
        // into the next test.
        HolmesInterface.getInterfaceImpl().reset();
        GaeaConfigInterface.getInstance().clear();
    }

    /**
     * The main looper is drained before the listener is added, so work posted during startup
     * finishes first and its events stay out of events. The refused link-mic test relies on this
     * when it asserts that events is empty.
     */
    CommonLiveActivity open(Intent intent) {
        live = Robolectric.buildActivity(CommonLiveActivity.class, intent.putExtra(CommonLiveActivity.EXTRA_LIVE_ID, "live1")).setup();
        CommonLiveActivity page = live.get();
        shadowOf(Looper.getMainLooper()).idle();
        page.eventDispatcher.addListener(new IEventListener() {
            @Override
            public void onEvent(Event event, Object data) {
                events.add(event);
                events.add(data);
            }
        });
        return page;
    }

    /**
     * Only direct children of live_container are checked, and the class must match exactly, so a
     * subclass of TextView is not returned for TextView.class. The first match wins, and null
     * comes back when none matches.
     */
    static <T extends View> T find(CommonLiveActivity page, Class<T> type) {
        ViewGroup container = page.findViewById(R.id.live_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getClass() == type) {
                return type.cast(container.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void interactionCardsOfTheRoomShowActAndLeaveWithThePage() {
        InteractionPunchModel punch = new InteractionPunchModel();
        punch.punchId = 7L;
        punch.title = "Check in";
        // Both interactions exist on the server before the page opens, so the two cards must come
        // from the page's first load, one present each.
        LiveRpcTest.server().startPunch("live1", punch);
        AnswerSheetModel sheet = new AnswerSheetModel();
        sheet.sheetId = 3L;
        sheet.title = "Q1";
        sheet.options = Arrays.asList("a", "b");
        sheet.rightOption = 0;
        LiveRpcTest.server().startAnswerSheet("live1", sheet);

        CommonLiveActivity page = open(new Intent());
        InteractionController controller = page.pluginManager.getPlugin(InteractionController.class);
        assertEquals(2, controller.presents.size());
        List<Dialog> cards = ShadowDialog.getShownDialogs();
        assertEquals("Check in", shadowOf((AlertDialog) cards.get(0)).getTitle());
        ((AlertDialog) cards.get(0)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.dt_live_punched), ShadowToast.getTextOfLatestToast());
        assertEquals("b", shadowOf((AlertDialog) cards.get(1)).getItems()[1]);
        // Item 0 is the sheet's rightOption, so the right-answer toast follows.
        shadowOf((AlertDialog) cards.get(1)).clickOnItem(0);
        assertEquals(page.getString(R.string.dt_live_answer_right), ShadowToast.getTextOfLatestToast());
        // Kept so that, after a new punch arrives, the test can check that this card was released.
        PunchPresent punchCard = (PunchPresent) controller.presents.get(0);

        // The title changes only on the server's copy, so the new dialog's title after resume
        // proves the cards are reloaded. The old answer card must also be dismissed.
        sheet.title = "Q1, corrected";
        live.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cards.get(1).isShowing());
        assertEquals("Q1, corrected", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());

        // New punch data replaces the punch card: the old one is released, and the count stays at
        // two rather than growing.
        controller.presentData(new LivePunchVOObject());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(punchCard.released);
        assertEquals(2, controller.presents.size());
        // Data of a type the controller does not handle is ignored and adds no present.
        controller.presentData("not a card");
        assertEquals(2, controller.presents.size());

        // Destroying the page empties the presents and dismisses the latest card.
        live.pause().stop().destroy();
        assertTrue(controller.presents.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A leave request sent after destroy gets code 404 for live1, which the test takes as
        // proof that the page already left the room.
        LeaveInteractionRoomReqModel leave = new LeaveInteractionRoomReqModel();
        leave.roomId = "live1";
        RecordingCallback<LeaveInteractionRoomRspModel> left = new RecordingCallback<>();
        InteractionRpc.leaveInteractionRoom(leave, left);
        assertEquals("404", left.code);
    }

    @Test
    public void punchStartedAfterEntryShowsItsCard() {
        CommonLiveActivity page = open(new Intent());
        InteractionPunchModel punch = new InteractionPunchModel();
        punch.punchId = 8L;
        punch.title = "Late check in";
        // Started after open, so this card can only arrive as a push once the looper runs.
        LiveRpcTest.server().startPunch("live1", punch);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog card = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Late check in", shadowOf(card).getTitle());
        card.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.dt_live_punched), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushedSettingsChangeThePraiseAndLockViews() {
        CommonLiveActivity page = open(new Intent());
        // Lets the three-second hide of the lock view pass first, so the VISIBLE checked below is
        // caused by the setting change, not by startup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        LiveInteractionSettingObject setting = new LiveInteractionSettingObject();
        setting.disableThumbup = true;
        setting.disableComment = true;
        setting.disableSyncGroupMsg = true;
        // The change is pushed without an idle. Praise is disabled at once, the lock view shows
        // again, and the change event is dispatched.
        LiveRpcTest.server().changeInteractionSetting("live1", setting);
        assertFalse(((View) page.findViewById(R.id.live_praise_count).getParent()).isEnabled());
        assertEquals(View.VISIBLE, find(page, TextView.class).getVisibility());
        assertTrue(events.contains(Event.PM_INTERACTION_SETTING_CHANGED));
    }

    @Test
    public void pluginsShareTheLiveStateAndLeaveOnRemoval() {
        CommonLiveActivity page = open(new Intent());
        // open must install every one of these plugins; the type's simple name is the failure
        // message.
        for (Class<? extends LivePlugin> type : Arrays.asList(LiveStatePlugin.class, LinkMicPlugin.class, LockScreenPlugin.class,
                PraisePlugin.class, ResetScreenPlugin.class, RotateScreenPlugin.class, InteractionController.class)) {
            assertTrue(type.getSimpleName(), page.pluginManager.getPlugin(type) != null);
        }
        TextView lockView = find(page, TextView.class);
        assertEquals("Lock", lockView.getText().toString());
        lockView.performClick();
        // Exactly one event, with data true, and nothing else since open.
        assertEquals(Arrays.asList(Event.UI_SCREEN_LOCK_CHANGED, true), events);
        assertTrue(page.liveContext.isLocked);

        LockScreenPlugin plugin = page.pluginManager.getPlugin(LockScreenPlugin.class);
        // Removal releases the plugin, drops it from the manager and detaches its lock view from
        // the container.
        page.pluginManager.removePlugin(LockScreenPlugin.class);
        assertTrue(plugin.isReleased);
        assertNull(page.pluginManager.getPlugin(LockScreenPlugin.class));
        assertNull(lockView.getParent());

        // A link-mic tap without the live's state still explains the refusal.
        page.pluginManager.removePlugin(LinkMicPlugin.class);
        // No camera or microphone feature is set on this page, so the tap ends in the
        // unsupported-device dialog even without LinkMicPlugin.
        find(page, LinkMicWidget.class).performClick();
        assertEquals(page.getString(R.string.dt_live_device_not_support_mcs),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /** The page of a live with link mic on, on a device with camera and microphone. */
    CommonLiveActivity linkMicPage() {
        // Both features are set. With either one missing, the tap ends in the unsupported-device
        // dialog, as the refused test shows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        // With link mic enabled and anchor 99, the button starts in state 1 rather than the 0 of a
        // plain page.
        return open(new Intent().putExtra(CommonLiveActivity.EXTRA_LINK_MIC_ENABLED, true).putExtra(CommonLiveActivity.EXTRA_ANCHOR_ID, 99L));
    }

    @Test
    public void linkMicButtonStartsTheCallOnceCameraAndMicAreGranted() {
        CommonLiveActivity page = linkMicPage();
        LinkMicWidget button = find(page, LinkMicWidget.class);
        // In these tests state is 0 when link mic is off, 1 when it is enabled, and 2 during a
        // call.
        assertEquals(1, button.state);

        button.performClick();
        // Without the permissions the tap only requests them, with code 10, and the state stays 1.
        assertEquals(10, shadowOf(page).getLastRequestedPermission().requestCode);
        assertEquals(1, button.state);
        // The grant is made in the application before the result is delivered, so any later
        // permission check agrees with the result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MIC);
        page.onRequestPermissionsResult(10, MIC, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(events.contains(Event.UI_START_LINK_MIC_CALL));
        assertTrue(page.liveContext.videoParams.linkMicActive);
        assertEquals(2, button.state);
    }

    @Test
    public void cancelledLinkMicRequestAsksNothingMore() {
        CommonLiveActivity page = linkMicPage();
        find(page, LinkMicWidget.class).performClick();
        // The request is an activity started for result. Answering it as cancelled, with empty
        // arrays, must start no second request and no call.
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(request, android.app.Activity.RESULT_CANCELED, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[0]).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[0]));
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertFalse(events.contains(Event.UI_START_LINK_MIC_CALL));
        assertFalse(page.liveContext.videoParams.linkMicActive);
    }

    /** The page in a link-mic call, camera and microphone granted before the button's tap. */
    CommonLiveActivity inCall() {
        // Granted before the tap, so the tap starts the call directly with no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MIC);
        CommonLiveActivity page = linkMicPage();
        find(page, LinkMicWidget.class).performClick();
        assertTrue(page.liveContext.videoParams.linkMicActive);
        return page;
    }

    @Test
    public void endButtonHangsUpTheCall() {
        CommonLiveActivity page = inCall();
        LinkMicWidget button = find(page, LinkMicWidget.class);
        assertEquals(2, button.state);
        // Cleared so that only the events caused by the hang-up tap are checked.
        events.clear();
        button.performClick();
        assertFalse(page.liveContext.videoParams.linkMicActive);
        assertTrue(events.contains(Event.COMMON_LINK_MIC_CHANGED));
        assertEquals(1, button.state);
    }

    @Test
    public void linkMicCallReportsHeartbeatsThenAnEndOne() {
        // Turns on trace reporting for this test; tearDown removes it again.
        GaeaConfigInterface.getInstance().put("holmes", "live_trace_android", "true");
        inCall();
        // Two heartbeat intervals give two Living beats, and destroying the page adds the EndLive
        // beat, three in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * CommonLiveActivity.HEARTBEAT_INTERVAL));
        live.pause().stop().destroy();
        List<String> beats = new ArrayList<>();
        for (String record : HolmesInterface.getInterfaceImpl().records) {
            // The surrounding spaces match heart_beat as a separate word within the record.
            if (record.contains(" heart_beat ")) {
                beats.add(record);
            }
        }
        assertEquals(3, beats.size());
        // The first beat also carries the engine's camera bitrate and frame rate presets. It is
        // the failure message, so a mismatch shows the whole record.
        assertTrue(beats.get(0), beats.get(0).contains("status=Living") && beats.get(1).contains("status=Living")
                && beats.get(0).contains("preset_v_bitrate=" + McsLiveEngine.cameraMaxBitrate)
                && beats.get(0).contains("preset_v_fps=" + McsLiveEngine.cameraFramerate));
        assertTrue(beats.get(2).contains("status=EndLive"));
        List<String> records = HolmesInterface.getInterfaceImpl().records;
        // After the last beat the trace closes with an end record, and its first subscription is
        // marked finished.
        assertTrue(records.get(records.size() - 1).startsWith("end "));
        assertTrue(HolmesInterface.getInterfaceImpl().subscriptions.values().iterator().next().finished);
    }

    @Test
    public void linkMicRefusedExplainsWhy() {
        CommonLiveActivity page = open(new Intent());
        LinkMicWidget button = find(page, LinkMicWidget.class);
        // A plain page has link mic off, so state is 0 and the tap is refused.
        assertEquals(0, button.state);
        button.performClick();
        assertEquals(page.getString(R.string.dt_live_device_not_support_mcs),
                shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getMessage().toString());

        // Once the device has both features, the refusal becomes the anchor-off toast instead. No
        // event is dispatched in either case.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        button.performClick();
        assertEquals(page.getString(R.string.dt_lv_linkmic_off_by_anchor), ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
    }

    @Test
    public void screenLockShowsThenHidesAfterThreeSeconds() {
        CommonLiveActivity page = open(new Intent());
        View lockView = find(page, TextView.class);
        assertEquals(View.VISIBLE, lockView.getVisibility());
        // After 3000 ms of looper time, the lock view has hidden itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, lockView.getVisibility());
        // Any visibility-change event brings it back.
        page.pluginManager.dispatchEvent(Event.UI_VISIBILITY_CHANGE, null);
        assertEquals(View.VISIBLE, lockView.getVisibility());

        // A second page in the same test replaces live. Its lock view is also hidden after the
        // same wait.
        CommonLiveActivity quiet = open(new Intent().putExtra(CommonLiveActivity.EXTRA_COMMENT_ENABLED, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, find(quiet, TextView.class).getVisibility());
    }

    @Test
    public void praiseShowsTheCountAndFollowsTheSettings() {
        // The count starts from the extra, and one tap adds one: 42 becomes 43.
        CommonLiveActivity page = open(new Intent().putExtra(CommonLiveActivity.EXTRA_PRAISE_COUNT, 42L));
        TextView count = page.findViewById(R.id.live_praise_count);
        View praise = (View) count.getParent();
        assertEquals("42", count.getText().toString());
        praise.performClick();
        assertEquals("43", count.getText().toString());

        // While praise is disabled, taps leave the count at 43.
        page.pluginManager.dispatchEvent(Event.DATA_DISABLE_PRAISE, true);
        assertFalse(praise.isEnabled());
        praise.performClick();
        assertEquals("43", count.getText().toString());
        // A default settings object enables praise again.
        page.onInteractionSettingChanged(new LiveInteractionSettingObject());
        assertTrue(praise.isEnabled());

        // Removing the plugin leaves the count, 43, in liveContext.startTime.
        page.pluginManager.removePlugin(PraisePlugin.class);
        assertEquals(43L, page.liveContext.startTime);
    }

    @Test
    public void resetAndRotateButtonsTakeTurnsAndPostTheirClicks() {
        // With comments and group messages both off, reset shows and rotate is hidden.
        CommonLiveActivity page = open(new Intent().putExtra(CommonLiveActivity.EXTRA_COMMENT_ENABLED, false)
                .putExtra(CommonLiveActivity.EXTRA_GROUP_MSG_ENABLED, false));
        View reset = find(page, ResetScreenWidget.class);
        View rotate = find(page, IconFontTextView.class);
        assertEquals(View.VISIBLE, reset.getVisibility());
        assertEquals(View.GONE, rotate.getVisibility());
        // Reset dispatches its click with null data and requests portrait.
        reset.performClick();
        assertEquals(Arrays.asList(Event.UI_VIDEO_RESET_CLICK, null), events);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());

        // A default settings object swaps the two buttons.
        page.onInteractionSettingChanged(new LiveInteractionSettingObject());
        assertEquals(View.GONE, reset.getVisibility());
        assertEquals(View.VISIBLE, rotate.getVisibility());
        rotate.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());

        // While the screen is locked, rotate only dispatches the hide-keyboard event and leaves
        // the orientation at landscape.
        page.pluginManager.dispatchEvent(Event.UI_SCREEN_LOCK_CHANGED, true);
        events.clear();
        rotate.performClick();
        assertEquals(Arrays.asList(Event.UI_HIDE_KEY_BOARD, null), events);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
    }

    /**
     * Two denials, one for each entry of MIC.
     */
    static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    /** The system's answer to the page's pending permission request. */
    static void answer(CommonLiveActivity page, int[] results) {
        // Replies to the next activity started for result, the permission request, with RESULT_OK.
        // The names are always MIC, so results must hold two entries in MIC's order.
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(request, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, MIC).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    static View reasonBanner(CommonLiveActivity page) {
        // Searches the whole window for the tag PermissionReasonShower gives this page, so it
        // returns null once the banner is removed.
        return page.getWindow().getDecorView().findViewWithTag(PermissionReasonShower.reasonViewTag(page));
    }

    @Test
    public void cameraPermissionFlowShowsReasonThenRationaleThenGrants() {
        CommonLiveActivity page = open(new Intent());
        // The first request uses code 0 and shows the reason banner with two children.
        LivePermissionHelper.requestCameraPermissions(page);
        assertEquals(0, shadowOf(page).getLastRequestedPermission().requestCode);
        assertEquals(2, ((ViewGroup) reasonBanner(page)).getChildCount());

        // Camera is flagged for a rationale before the denial. The banner goes away and no call
        // starts.
        shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        answer(page, DENIED);
        assertNull(reasonBanner(page));
        assertFalse(page.liveContext.videoParams.linkMicActive);

        // The second request shows the rationale dialog first. Only its positive button leads to
        // the real request, again code 0, now with a one-child banner.
        LivePermissionHelper.requestCameraPermissions(page);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog rationale = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        rationale.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(page).getLastRequestedPermission().requestCode);
        assertEquals(1, ((ViewGroup) reasonBanner(page)).getChildCount());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MIC);
        // Granting both permissions starts the call and removes the banner.
        answer(page, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(page.liveContext.videoParams.linkMicActive);
        assertNull(reasonBanner(page));
    }

    @Test
    public void cameraPermissionNeverAskShowsTheSettingsDialog() {
        CommonLiveActivity page = open(new Intent());
        LivePermissionHelper.requestCameraPermissions(page);
        // Denied with no rationale flag, the page adds the never-ask settings dialog under a tag
        // built from MIC's hash.
        answer(page, DENIED);
        assertTrue(page.getFragmentManager().findFragmentByTag("PermissionNeverAskUtils_" + Arrays.hashCode(MIC))
                instanceof com.alibaba.android.dingtalk.permission.compat.dialog.app.NeverAskDialog);
        assertFalse(page.liveContext.videoParams.linkMicActive);
    }
}
