/*
 * The base model converts like any conversation, and the entrance property supplies the entrance
 * name.
 */
package com.alibaba.wukong.idl.im.models;

/** An entrance conversation: a conversation that opens a group of member conversations. */
public final class EntryConversationModel {
    public Long entranceId;
    public BaseConversationModel baseConversationModel;
    public EntrancePropertyModel entrancePropertyModel;
}
