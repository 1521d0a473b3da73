/*
 * Checks ConfUtils helpers against live sessions from the shared engine, using the Robolectric
 * main looper, dialogs and toasts to observe their effects. Most tests first host a conference
 * through ConfTestSupport.hostConf, then change members, conference info or config and read the
 * result back through ConfUtils. The failure tests pass a recording callback or none at all. They
 * then find the posted failure dialog and close it, and check that the session ended with code
 * 10007 and that the owning activity is finishing. latestDialog and clickOk idle the main looper
 * around each step so posted work has run before assertions read it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.mozisdk.EngineConfig;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.user.internal.IMContextEngine;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfUtilsTest extends ConfTestSupport {

    /**
     * Idles first because dialogs are shown through posted work, and without it getLatestDialog
     * can return an older dialog or null.
     */
    private static AlertDialog latestDialog() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Idles after the click so the dismissal handlers, which end the session and finish the
     * activity, have run before the caller asserts.
     */
    private static void clickOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void classifiesAndNamesConferences() {
        // A VideoTalk with one callee (uid 2) is what isP2pConf classifies as peer to peer.
        IConfSession talk = hostConf("VideoTalk", null, 2L);
        assertTrue(ConfUtils.isP2pConf(talk));
        assertEquals("page_video_talk", ConfUtils.getPageName(talk));
        assertEquals("page_null", ConfUtils.getPageName(null));
        // For a VideoTalk the biz type "audio_conf" is ignored and the result is "video_talk". A
        // VideoConf instead takes "audio_conf" or "class_room" from the biz type.
        assertEquals("video_talk", ConfUtils.getConfTypeName(ConfType.VideoTalk, "audio_conf"));
        assertEquals("audio_conf", ConfUtils.getConfTypeName(ConfType.VideoConf, "audio_conf"));
        assertEquals("class_room", ConfUtils.getConfTypeName(ConfType.VideoConf, "class_room"));
        assertFalse(ConfUtils.isConfLocked(talk));
        // Writing lockStatus on the session's ConfInfo is enough for isConfLocked to see it, so
        // the helper reads the live info object.
        talk.getConfInfo().lockStatus = ConfInfo.LockStatus.LOCK;
        assertTrue(ConfUtils.isConfLocked(talk));
        // "voice_ding" is a voice call only while the gray key is on.
        assertEquals("video_conf", ConfUtils.getConfTypeName(ConfType.VideoConf, "voice_ding"));
        // The gray key lives on the engine's config, which endConference does not clear, so the
        // finally block resets it to keep later tests on the "video_conf" mapping.
        engine.getEngineConfig().setProperty(EngineConfig.GrayKey.VOICE_DING_SWITCH_TO_MCS, true);
        try {
            assertEquals("audio_talk", ConfUtils.getConfTypeName(ConfType.VideoConf, "voice_ding"));
        } finally {
            engine.getEngineConfig().setProperty(EngineConfig.GrayKey.VOICE_DING_SWITCH_TO_MCS, false);
        }
    }

    @Test
    public void queriesMembersAndSessionState() {
        IConfSession session = hostConf("VideoConf", null);
        String confId = ConfUtils.getConfIdentifier(session);
        // At this point the host is the only member.
        assertTrue(ConfUtils.isHostAlone(session));
        ConfMember bob = engine.addMember(confId, 2L, "Bob", ConfMember.AttendState.Active);
        // Cid stays in the Inviting state. Bob is the one member added as Active.
        engine.addMember(confId, 3L, "Cid", ConfMember.AttendState.Inviting);
        assertFalse(ConfUtils.isHostAlone(session));
        // Two of the three members count as active, and the other-member filter also yields two,
        // Bob and Cid, so it excludes only the local user.
        assertEquals(2, ConfUtils.getActiveMembers(session).size());
        assertEquals(2, session.getMemberList(ConfUtils.getOtherMemberFilter(session)).size());

        session.getSelf().setPublishState(ConfMember.PublishState.ScreenPublished);
        // The local user's own screen share does not count for hasScreenSharingMember, yet
        // getScreenSharerNick still names Alice. Only after Bob publishes does the check turn
        // true.
        assertFalse(ConfUtils.hasScreenSharingMember(session));
        assertEquals("Alice", ConfUtils.getScreenSharerNick(session));
        bob.setPublishState(ConfMember.PublishState.ScreenPublished);
        assertTrue(ConfUtils.hasScreenSharingMember(session));

        // 125,900 ms is 125.9 s, which truncates to 2 min 5 s and shows as "02:05" with no hour
        // part.
        session.getConfInfo().startTime = ServerClock.now() - 125_900;
        assertEquals("02:05", ConfUtils.getDurationText(session));
        // With local_join_time on, the stored k_join_time wins over startTime: 3,725,000 ms is
        // 3725 s = 1 h 2 min 5 s, shown as "1:02:05" once hours appear.
        flag("local_join_time", true);
        session.getLocalExtension().put("k_join_time", String.valueOf(ServerClock.now() - 3_725_000));
        assertEquals("1:02:05", ConfUtils.getDurationText(session));

        // getFirstIceServer returns the first entry of userIceConfig.uis.iceServerList, and an
        // empty string when the uis object is absent.
        engine.setConfConfig("{\"userIceConfig\":{\"uis\":{\"iceServerList\":[\"turn:a\",\"turn:b\"]}}}");
        assertEquals("turn:a", ConfUtils.getFirstIceServer(session));
        engine.setConfConfig("{\"userIceConfig\":{}}");
        assertEquals("", ConfUtils.getFirstIceServer(session));
    }

    @Test
    public void buildsJoinAndCreateRequests() {
        JoinConfIntent join = new JoinConfIntent();
        join.confId = "c9";
        join.confType = "VideoTalk";
        // closeMic clears only the microphone preset. The camera stays open for a join.
        join.closeMic = true;
        JoinConfRequest joinRequest = ConfUtils.buildJoinRequest(join);
        assertEquals("c9", joinRequest.confId);
        assertEquals(ConfType.VideoTalk, joinRequest.confType);
        assertFalse(joinRequest.preset.micOpen);
        assertTrue(joinRequest.preset.cameraOpen);

        CreateConfIntent create = new CreateConfIntent();
        // The null callee is dropped and the others turn into strings, giving ["5", "6"].
        create.calleeList.addAll(Arrays.asList(5L, null, 6L));
        create.room = "r1";
        CreateConfRequest createRequest = ConfUtils.buildCreateRequest(create);
        assertEquals(Arrays.asList("5", "6"), createRequest.callees);
        // The title comes from the logged-in nick set in the ConfTestSupport constructor, and the
        // license is "room:" plus the room.
        assertEquals("Alice's meeting", createRequest.confTitle);
        assertEquals("room:r1", createRequest.license);
        assertFalse(createRequest.preset.cameraOpen);
        // Creates start with the camera closed unless the create_camera_open flag is set. The
        // request is rebuilt so the new flag is read.
        flag("create_camera_open", true);
        assertTrue(ConfUtils.buildCreateRequest(create).preset.cameraOpen);
    }

    @Test
    public void createAndJoinEndTheSessionWhenTheFailureDialogCloses() {
        final List<String> steps = new ArrayList<>();
        ConfActionCallback callback = new ConfActionCallback() {
            public void onActivated() {
                steps.add("activated");
            }

            public void onSuccess(Object result) {
                steps.add("success");
            }

            public void onFail(ErrorInfo errorInfo) {
                steps.add("fail " + errorInfo.code);
            }
        };
        IConfSession session = engine.createBlankConf();
        ConfUtils.activateAndMakeCall(activity, session, new CreateConfRequest(ConfType.VideoConf), callback);
        // Both callbacks have fired by the time activateAndMakeCall returns, with no looper idle
        // in between.
        assertEquals(Arrays.asList("activated", "success"), steps);
        // The id is read before terminating so the last assertion can check that the engine no
        // longer finds this conference.
        String confId = ConfUtils.getConfIdentifier(session);
        session.terminate(0);

        // A talk without a callee is refused: the dialog's dismissal terminates the session.
        steps.clear();
        IConfSession talk = engine.createBlankConf();
        // A VideoTalk request with no callee fails with code 400 right after activation. The
        // failure dialog then owns the cleanup.
        ConfUtils.activateAndMakeCall(activity, talk, new CreateConfRequest(ConfType.VideoTalk), callback);
        assertEquals(Arrays.asList("activated", "fail 400"), steps);
        AlertDialog dialog = latestDialog();
        assertEquals("Could not connect to the conference", shadowOf(dialog).getMessage());
        clickOk(dialog);
        // The session ends only when the dialog's OK closes it, with code 10007, and the hosting
        // activity is finished as well.
        assertEquals(10007, talk.getEndedCode());
        assertTrue(activity.isFinishing());
        assertEquals(null, engine.findConf(confId));
    }

    @Test
    public void joinFailureLeavesAfterTheJoinFailDialogWhateverTheCode() {
        IConfSession missing = engine.createBlankConf();
        JoinConfIntent intent = new JoinConfIntent();
        intent.confId = "none";
        ConfUtils.activateAndJoinConf(activity, missing, ConfUtils.buildJoinRequest(intent), null);
        AlertDialog dialog = latestDialog();
        // The join-fail dialog has a positive button labelled "Exit and retry".
        assertEquals("Exit and retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Dismissing the dialog without pressing a button still ends the session and finishes the
        // activity, so the cleanup hangs on the dismissal.
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(10007, missing.getEndedCode());
        assertTrue(activity.isFinishing());

        // A locked conference answers 55001, which carries a server-configured dialog: the join-fail
        // dialog still shows.
        Activity joinScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // Host uid 7 opens the conference, so Alice is not a member, and the lock makes her join
        // fail.
        ConfInfo locked = engine.openConf(ConfType.VideoConf, null, "open", "Review", 7L, "Host").info;
        locked.lockStatus = ConfInfo.LockStatus.LOCK;
        intent.confId = locked.confId;
        IConfSession session = engine.createBlankConf();
        ConfUtils.activateAndJoinConf(joinScreen, session, ConfUtils.buildJoinRequest(intent), null);
        dialog = latestDialog();
        assertEquals("Could not connect to the conference", shadowOf(dialog).getMessage());
        clickOk(dialog);
        assertEquals(10007, session.getEndedCode());
        assertTrue(joinScreen.isFinishing());
    }

    @Test
    public void hostMutesAllAndSwitchesSpeedMode() {
        IConfSession session = hostConf("VideoConf", null);
        ConfMember bob = engine.addMember(ConfUtils.getConfIdentifier(session), 2L, "Bob", ConfMember.AttendState.Active);
        bob.setMicOpen(true);
        // muteAll closes Bob's microphone but leaves the host's own microphone open, and unmuteAll
        // reopens Bob's.
        ConfUtils.muteAll(session);
        assertFalse(bob.isMicOpen());
        assertTrue(session.getSelf().isMicOpen());
        ConfUtils.unmuteAll(session);
        assertTrue(bob.isMicOpen());

        bob.setVideoOn(true);
        // While the conference mode is not "open", setSpeedMode changes nothing and Bob's video
        // stays on.
        ConfUtils.setSpeedMode(session, true, "user");
        assertTrue("speed mode needs an open conference", bob.isVideoOn());
        session.getConfInfo().mode = "open";
        // Enabling speed mode in an open conference turns off video for the local user and for
        // Bob, and records the cause string under k_cause_speed_mode.
        ConfUtils.setSpeedMode(session, true, "user");
        assertTrue(ConfUtils.isSpeedModeEnabled(session));
        assertFalse(session.getSelf().isVideoOn());
        assertFalse(bob.isVideoOn());
        assertEquals("user", session.getLocalExtension().get("k_cause_speed_mode"));
        // Disabling restores Bob's video but leaves the local user's camera off.
        ConfUtils.setSpeedMode(session, false, "auto");
        assertTrue(bob.isVideoOn());
        assertFalse(session.getSelf().isVideoOn());
        assertFalse(ConfUtils.isSpeedModeEnabled(session));
    }

    @Test
    public void startsPhoneScreenCastAndSharesAudioWhenSet() {
        IConfSession session = hostConf("VideoConf", null);
        // With a capture intent the local user is published as a screen and the screencast service
        // holds a notification. Audio is not shared by default.
        ConfUtils.startScreenCast(session, new Intent("capture"));
        assertTrue(ConfUtils.isScreenPublished(session.getSelf()));
        assertNotNull(session.getScreencastService().getNotification());
        assertFalse(session.getScreencastService().isAudioShared());

        // The open_audio_share preference turns on audio sharing for the next cast.
        PreferenceUtils.putBoolean(activity, "open_audio_share", true);
        ConfUtils.startScreenCast(session, new Intent("capture"));
        assertTrue(session.getScreencastService().isAudioShared());

        // A null capture intent does not start a cast. The failure shows as a toast, which needs
        // the looper idled before it can be read.
        ConfUtils.startScreenCast(session, null);
        ShadowLooper.idleMainLooper();
        assertEquals("Could not share your screen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsErrorsAndRecordTitlesAndChecksTheNetwork() {
        ErrorInfo error = ErrorInfo.of("408", "timeout");
        error.tips = "server tips";
        // With code "408" the caller's text is shown and the server tips are ignored. With code
        // "500" the server tips win.
        ConfUtils.showErrorToast(error, "caller text");
        ShadowLooper.idleMainLooper();
        assertEquals("caller text", ShadowToast.getTextOfLatestToast());
        error.code = "500";
        ConfUtils.showErrorToast(error, "caller text");
        ShadowLooper.idleMainLooper();
        assertEquals("server tips", ShadowToast.getTextOfLatestToast());

        ConfRecordItem record = new ConfRecordItem();
        record.callerNick = "Bob";
        // callType 1 with a caller nick gives "<nick>'s phone call".
        record.callType = 1;
        assertEquals("Bob's phone call", ConfUtils.getRecordTitle(record));
        // With no nick on the record, the title falls back to the contact cache by callerId: uid 9
        // is cached as Nina and gives "Nina's meeting", while uncached uid 10 gives plain
        // "Meeting".
        record.callerNick = null;
        record.callType = 0;
        record.callerId = 9;
        UserProfileObject nina = new UserProfileObject();
        nina.uid = 9;
        nina.nick = "Nina";
        IMContextEngine.getInstance().getContactCache().cacheProfile(nina);
        assertEquals("Nina's meeting", ConfUtils.getRecordTitle(record));
        record.callerId = 10;
        assertEquals("Meeting", ConfUtils.getRecordTitle(record));

        final boolean[] ran = {false};
        // The runnable passed to showErrorDialog runs when the dialog's OK button is clicked.
        ConfUtils.showErrorDialog(activity, null, "Plain error", new Runnable() {
            public void run() {
                ran[0] = true;
            }
        });
        clickOk(latestDialog());
        assertTrue(ran[0]);

        assertTrue(ConfUtils.checkNetworkAvailable(activity, "video_conf"));
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the check returns false and also shows a dialog. Its message for
        // "video_conf" is asserted next.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(ConfUtils.checkNetworkAvailable(activity, "video_conf"));
        assertEquals("No network for the video call", shadowOf(latestDialog()).getMessage());
    }
}
