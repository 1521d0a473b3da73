/*
 * Copies only the conference id, title and teacher device into a freshly created live info on a
 * new detail object.
 */
package unnamed;

import com.alibaba.android.avbase.data.IConverter;
import com.alibaba.android.avbase.data.LiveDetailObject;
import com.alibaba.android.dingtalk.classroom.base.model.GetClassRoomInfoRspObject;

/**
 * Turns a classroom into the details of its live: the teacher is the anchor.
 */
public final class ClassRoomInfoConverter implements IConverter {

    @Override
    public Object convert(Object from) {
        // A null input passes the cast but throws at the first field read; any other type fails
        // the cast.
        GetClassRoomInfoRspObject classRoom = (GetClassRoomInfoRspObject) from;
        LiveDetailObject detail = new LiveDetailObject();
        detail.liveInfo = new LiveDetailObject.LiveInfo();
        detail.liveInfo.conferenceId = classRoom.conferenceId;
        detail.liveInfo.title = classRoom.title;
        detail.liveInfo.anchorDevice = classRoom.teacherDevice;
        return detail;
    }
}
