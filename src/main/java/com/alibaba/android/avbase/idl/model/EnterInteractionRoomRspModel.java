/*
 * IInteractionRoomCallback.onEnterRoomSuccess receives this model. memberCount is boxed and can be
 * null.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * Reply to entering a room: the room, the nick given to the audience member and the member count.
 */
public class EnterInteractionRoomRspModel {
    public String roomId;
    public String nick;
    public Integer memberCount;
}
