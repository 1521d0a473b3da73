package com.alibaba.android.avbase.idl.service;

import com.alibaba.android.avbase.idl.model.*;
import com.alibaba.android.avbase.idl.object.AnswerSheetInfoObject;
import com.alibaba.android.avbase.idl.object.LivePunchVOObject;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the live interaction server. It keeps its rooms in memory: members, comments, and
 * the punch card and answer sheet that the anchor starts (startPunch, startAnswerSheet stand for the
 * anchor's side, as does changeInteractionSetting). Each call answers at once from what the room
 * holds; the anchor's actions are sent at once to the subscribers of the live's push channel.
 */
public final class InteractionServer implements InteractionRoomService, InteractionMsgService,
        InteractionPunchService, LivePunchIService, InteractionAnswerSheetService, PowerMsgService {

    static final class Room {
        int members;
        final List<CommentModel> comments = new ArrayList<>();
        InteractionPunchModel punch;
        int punchCount;
        AnswerSheetModel sheet;
        int answerCount;
        final List<Subscriber> subscribers = new ArrayList<>();
    }

    private final Map<String, Room> rooms = new HashMap<>();
    private long nextMsgId = 1;

    private synchronized Room room(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room();
            rooms.put(roomId, room);
        }
        return room;
    }

    public synchronized void startPunch(String roomId, InteractionPunchModel punch) {
        room(roomId).punch = punch;
        room(roomId).punchCount = 0;
        LivePunchVOObject pushed = new LivePunchVOObject();
        pushed.punchId = punch.punchId;
        pushed.title = punch.title;
        send(roomId, pushed);
    }

    public synchronized void startAnswerSheet(String roomId, AnswerSheetModel sheet) {
        room(roomId).sheet = sheet;
        room(roomId).answerCount = 0;
        send(roomId, AnswerSheetInfoObject.fromIdl(sheet));
    }

    public synchronized void changeInteractionSetting(String liveId, LiveInteractionSettingObject setting) {
        send(liveId, setting);
    }

    private void send(String liveId, Object message) {
        for (Subscriber subscriber : room(liveId).subscribers) {
            subscriber.onPowerMessage(message);
        }
    }

    @Override
    public synchronized void subscribe(String liveId, Subscriber subscriber) {
        room(liveId).subscribers.add(subscriber);
    }

    @Override
    public synchronized void unsubscribe(String liveId, Subscriber subscriber) {
        room(liveId).subscribers.remove(subscriber);
    }

    @Override
    public synchronized void enterInteractionRoom(EnterInteractionRoomReqModel req, Callback<EnterInteractionRoomRspModel> callback) {
        Room room = room(req.roomId);
        room.members++;
        EnterInteractionRoomRspModel rsp = new EnterInteractionRoomRspModel();
        rsp.roomId = req.roomId;
        rsp.nick = "audience" + room.members;
        rsp.memberCount = room.members;
        callback.onSuccess(rsp);
    }

    @Override
    public synchronized void leaveInteractionRoom(LeaveInteractionRoomReqModel req, Callback<LeaveInteractionRoomRspModel> callback) {
        Room room = rooms.get(req.roomId);
        if (room == null || room.members == 0) {
            callback.onException("404", "not in room " + req.roomId);
            return;
        }
        room.members--;
        LeaveInteractionRoomRspModel rsp = new LeaveInteractionRoomRspModel();
        rsp.memberCount = room.members;
        callback.onSuccess(rsp);
    }

    @Override
    public synchronized void listRoomActivePlugins(ListRoomActivePluginsReqModel req, Callback<ListRoomActivePluginsRspModel> callback) {
        Room room = room(req.roomId);
        ListRoomActivePluginsRspModel rsp = new ListRoomActivePluginsRspModel();
        rsp.punchModel = room.punch;
        rsp.answerSheetVO = room.sheet;
        callback.onSuccess(rsp);
    }

    @Override
    public synchronized void sendMsg(SendMsgReqModel req, Callback<SendMsgRspModel> callback) {
        CommentModel comment = new CommentModel();
        comment.msgId = nextMsgId++;
        comment.nick = req.nick;
        comment.content = req.content;
        room(req.roomId).comments.add(comment);
        SendMsgRspModel rsp = new SendMsgRspModel();
        rsp.msgId = comment.msgId;
        callback.onSuccess(rsp);
    }

    @Override
    public synchronized void listComment(ListCommentReqModel req, Callback<ListCommentRspModel> callback) {
        long cursor = req.cursor == null ? 0 : req.cursor;
        List<CommentModel> page = new ArrayList<>();
        boolean hasMore = false;
        for (CommentModel comment : room(req.roomId).comments) {
            if (comment.msgId > cursor) {
                if (page.size() == req.size) {
                    hasMore = true;
                    break;
                }
                page.add(comment);
            }
        }
        ListCommentRspModel rsp = new ListCommentRspModel();
        rsp.comments = page;
        rsp.hasMore = hasMore;
        callback.onSuccess(rsp);
    }

    @Override
    public synchronized void doPunch(DoPunchReqModel req, Callback<DoPunchRspModel> callback) {
        Room room = room(req.roomId);
        if (room.punch == null || !req.punchId.equals(room.punch.punchId)) {
            callback.onException("404", "no punch " + req.punchId);
            return;
        }
        DoPunchRspModel rsp = new DoPunchRspModel();
        rsp.punchCount = ++room.punchCount;
        callback.onSuccess(rsp);
    }

    @Override
    public synchronized void punch(DoLivePunchParam param, Callback<Boolean> callback) {
        Room room = room(param.liveId);
        boolean open = room.punch != null && room.punch.punchId == param.punchId;
        if (open) {
            room.punchCount++;
        }
        callback.onSuccess(open);
    }

    @Override
    public synchronized void getAnswerSheet(AnswerSheetReqModel req, Callback<AnswerSheetRspModel> callback) {
        AnswerSheetModel sheet = room(req.roomId).sheet;
        if (sheet == null || !sheet.sheetId.equals(req.sheetId)) {
            callback.onException("404", "no answer sheet " + req.sheetId);
            return;
        }
        AnswerSheetRspModel rsp = new AnswerSheetRspModel();
        rsp.answerSheetVO = sheet;
        callback.onSuccess(rsp);
    }

    @Override
    public synchronized void doAnswer(DoAnswerReqModel req, Callback<DoAnswerRspModel> callback) {
        Room room = room(req.roomId);
        if (room.sheet == null || !room.sheet.sheetId.equals(req.sheetId)) {
            callback.onException("404", "no answer sheet " + req.sheetId);
            return;
        }
        DoAnswerRspModel rsp = new DoAnswerRspModel();
        rsp.right = req.option.equals(room.sheet.rightOption);
        rsp.answerCount = ++room.answerCount;
        callback.onSuccess(rsp);
    }
}
