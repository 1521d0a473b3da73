/*
 * Carries the room id, the sender's nick and the comment text, all strings that can be null.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * A comment sent to a room.
 */
public class SendMsgReqModel {
    public String roomId;
    public String nick;
    public String content;
}
