/*
 * Public fields with no logic; they are read and written directly, and each starts out null.
 */
package com.alibaba.android.dingtalk.classroom.base.model;

/**
 * A classroom: its conference, title and the device the teacher streams from.
 */
public class GetClassRoomInfoRspObject {
    public String conferenceId;
    public String title;
    public String teacherDevice;
}
