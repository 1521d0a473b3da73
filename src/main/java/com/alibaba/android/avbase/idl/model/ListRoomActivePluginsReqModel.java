/*
 * Its only field is the room id, and that id can be null.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * Request for the plugins (punch, answer sheet) active in a room.
 */
public class ListRoomActivePluginsReqModel {
    public String roomId;
}
