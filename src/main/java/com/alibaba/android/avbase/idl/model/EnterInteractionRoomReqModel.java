/*
 * Carries only the id of the room to enter, and that id can be null.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * Request to enter an interaction room.
 */
public class EnterInteractionRoomReqModel {
    public String roomId;
}
