package com.alibaba.android.dingtalk.classroom.base;

import com.alibaba.android.dingtalk.classroom.base.model.GetClassRoomInfoReqObject;
import com.alibaba.android.dingtalk.classroom.base.model.GetClassRoomInfoRspObject;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the classroom server. It holds the classrooms that teachers open (openClassRoom
 * stands for the teacher's side) and answers each request from them.
 */
public final class ClassroomInterface {

    private static final ClassroomInterface INSTANCE = new ClassroomInterface();

    private final Map<String, GetClassRoomInfoRspObject> classRooms = new ConcurrentHashMap<>();

    public static ClassroomInterface getInstance() {
        return INSTANCE;
    }

    public void openClassRoom(GetClassRoomInfoRspObject classRoom) {
        classRooms.put(classRoom.conferenceId, classRoom);
    }

    public void getClassRoomInfo(GetClassRoomInfoReqObject req, RequestCallback callback) {
        GetClassRoomInfoRspObject classRoom = classRooms.get(req.getConferenceId());
        if (classRoom == null) {
            callback.onException("NOT_FOUND", "no classroom for " + req.getConferenceId(), null);
            return;
        }
        GetClassRoomInfoRspObject rsp = new GetClassRoomInfoRspObject();
        rsp.conferenceId = classRoom.conferenceId;
        rsp.title = classRoom.title;
        rsp.teacherDevice = classRoom.teacherDevice;
        callback.onLoadSuccess(rsp);
    }
}
