/*
 * Carries only the id of the room to leave, and that id can be null.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * Request to leave an interaction room.
 */
public class LeaveInteractionRoomReqModel {
    public String roomId;
}
