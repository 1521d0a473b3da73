/*
 * A plain holder for the conference id whose classroom is requested, set and read through its
 * accessors.
 */
package com.alibaba.android.dingtalk.classroom.base.model;

/**
 * Request for the classroom of a conference.
 */
public class GetClassRoomInfoReqObject {

    private String conferenceId;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
