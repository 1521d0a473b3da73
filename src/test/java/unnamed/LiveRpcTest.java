/*
 * Checks InteractionRpc's live room calls against the InteractionServer found through
 * ServiceLocator, and classroom live details converted through ConverterRegistry. The server keeps
 * state per room id: members, comments, the current punch and the current answer sheet. Each
 * RecordingCallback holds the result in its value, code and reason fields. Some answers are
 * delivered on the main looper, so the test idles it before reading them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.avbase.data.LiveDetailObject;
import com.alibaba.android.avbase.idl.model.*;
import com.alibaba.android.avbase.idl.service.InteractionRoomService;
import com.alibaba.android.avbase.idl.service.InteractionServer;
import com.alibaba.android.dingtalk.classroom.base.ClassroomInterface;
import com.alibaba.android.dingtalk.classroom.base.model.GetClassRoomInfoRspObject;
import com.alibaba.android.dingtalk.live.ui.common.CommonLiveActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live room's calls and the classroom details, as the app's start registers their services. */
@RunWith(RobolectricTestRunner.class)
public class LiveRpcTest {

    /**
     * The registered InteractionRoomService is cast so the test can start punches and answer
     * sheets on the server directly.
     */
    static InteractionServer server() {
        return (InteractionServer) ServiceLocator.get(InteractionRoomService.class);
    }

    @Test
    public void interactionRoomCallsAnswerFromTheRoom() {
        RecordingCallback<EnterInteractionRoomRspModel> entered = new RecordingCallback<>();
        EnterInteractionRoomReqModel enter = new EnterInteractionRoomReqModel();
        enter.roomId = "r1";
        InteractionRpc.enterInteractionRoom(enter, entered);
        // Entering r1 gives a member count of one.
        assertEquals(1, (int) entered.value.memberCount);

        // Two messages are sent. Listing with size 1 returns the first, "hello", and hasMore is
        // true because one is left.
        for (String text : new String[]{"hello", "world"}) {
            SendMsgReqModel msg = new SendMsgReqModel();
            msg.roomId = "r1";
            msg.content = text;
            InteractionRpc.sendMsg(msg, new RecordingCallback<SendMsgRspModel>());
        }
        ListCommentReqModel list = new ListCommentReqModel();
        list.roomId = "r1";
        list.size = 1;
        RecordingCallback<ListCommentRspModel> comments = new RecordingCallback<>();
        InteractionRpc.listComment(list, comments);
        assertEquals("hello", comments.value.comments.get(0).content);
        assertTrue(comments.value.hasMore);

        InteractionPunchModel punch = new InteractionPunchModel();
        punch.punchId = 7L;
        // Punch 7 runs in r1. punch takes liveId and an int id, doPunch takes roomId and a long
        // id, and both count against the same punch, so doPunch reports 2.
        server().startPunch("r1", punch);
        DoLivePunchParam livePunch = new DoLivePunchParam();
        livePunch.liveId = "r1";
        livePunch.punchId = 7;
        RecordingCallback<Boolean> punched = new RecordingCallback<>();
        InteractionRpc.punch(livePunch, punched);
        assertTrue(punched.value);
        DoPunchReqModel doPunch = new DoPunchReqModel();
        doPunch.roomId = "r1";
        doPunch.punchId = 7L;
        RecordingCallback<DoPunchRspModel> doPunched = new RecordingCallback<>();
        InteractionRpc.doPunch(doPunch, doPunched);
        assertEquals(2, (int) doPunched.value.punchCount);

        AnswerSheetModel sheet = new AnswerSheetModel();
        sheet.sheetId = 3L;
        sheet.title = "Q1";
        sheet.options = Arrays.asList("a", "b");
        // rightOption 1 is the second option, "b", so answering 1 is right.
        sheet.rightOption = 1;
        server().startAnswerSheet("r1", sheet);
        AnswerSheetReqModel sheetReq = new AnswerSheetReqModel();
        sheetReq.roomId = "r1";
        sheetReq.sheetId = 3L;
        RecordingCallback<AnswerSheetRspModel> gotSheet = new RecordingCallback<>();
        InteractionRpc.answerSheet(sheetReq, gotSheet);
        assertEquals("Q1", gotSheet.value.answerSheetVO.title);
        DoAnswerReqModel answer = new DoAnswerReqModel();
        answer.roomId = "r1";
        answer.sheetId = 3L;
        answer.option = 1;
        RecordingCallback<DoAnswerRspModel> answered = new RecordingCallback<>();
        InteractionRpc.doAnswer(answer, answered);
        assertTrue(answered.value.right);

        ListRoomActivePluginsReqModel active = new ListRoomActivePluginsReqModel();
        active.roomId = "r1";
        RecordingCallback<ListRoomActivePluginsRspModel> plugins = new RecordingCallback<>();
        InteractionRpc.listRoomActivePlugins(active, plugins);
        // The active plugins report both the running punch and the running sheet.
        assertEquals(7L, (long) plugins.value.punchModel.punchId);
        assertEquals(3L, (long) plugins.value.answerSheetVO.sheetId);

        LeaveInteractionRoomReqModel leave = new LeaveInteractionRoomReqModel();
        leave.roomId = "r1";
        RecordingCallback<LeaveInteractionRoomRspModel> left = new RecordingCallback<>();
        InteractionRpc.leaveInteractionRoom(leave, left);
        // Leaving takes the member count back to 0.
        assertEquals(0, (int) left.value.memberCount);
    }

    @Test
    public void invalidPunchFailsLocallyAndSendsNothing() {
        InteractionPunchModel punch = new InteractionPunchModel();
        punch.punchId = 5L;
        server().startPunch("r2", punch);
        // No punchId is set, so doPunch fails with code "0" and the generic retry message,
        // delivered on the main looper.
        DoPunchReqModel invalid = new DoPunchReqModel();
        invalid.roomId = "r2";
        RecordingCallback<DoPunchRspModel> failed = new RecordingCallback<>();
        InteractionRpc.doPunch(invalid, failed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", failed.code);
        assertEquals(AppContext.getInstance().getContext().getString(R.string.dt_live_rpc_error_and_try_again_later), failed.reason);

        // The failed call counted nothing, so the valid one reports 1.
        DoPunchReqModel valid = new DoPunchReqModel();
        valid.roomId = "r2";
        valid.punchId = 5L;
        RecordingCallback<DoPunchRspModel> punched = new RecordingCallback<>();
        InteractionRpc.doPunch(valid, punched);
        assertEquals(1, (int) punched.value.punchCount);
    }

    @Test
    public void classroomDetailsComeThroughTheRegisteredConverter() {
        GetClassRoomInfoRspObject room = new GetClassRoomInfoRspObject();
        room.conferenceId = "conf1";
        room.title = "Math";
        room.teacherDevice = "pad";
        // Opening the room makes its details available. The page built with conference id conf1
        // fills liveDetail from them, and the anchor device comes from teacherDevice.
        ClassroomInterface.getInstance().openClassRoom(room);
        CommonLiveActivity page = Robolectric.buildActivity(CommonLiveActivity.class, new Intent()
                .putExtra(CommonLiveActivity.EXTRA_CONFERENCE_ID, "conf1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("conf1", page.liveContext.liveDetail.liveInfo.conferenceId);
        assertEquals("Math", page.liveContext.liveDetail.liveInfo.title);
        assertEquals("pad", page.liveContext.getAnchorDevice());

        // A null converter for this pair makes fetchLiveDetail fail with CONVERT_ERROR and leave
        // the value null.
        ConverterRegistry.register(GetClassRoomInfoRspObject.class, LiveDetailObject.class, null);
        RecordingCallback<LiveDetailObject> failed = new RecordingCallback<>();
        ClassroomLiveRpc.fetchLiveDetail("conf1", failed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CONVERT_ERROR", failed.code);
        assertNull(failed.value);
    }
}
