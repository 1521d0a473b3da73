/*
 * ConversationCardImpl.fromConversationCardModel copies these fields and compares ownerId with the
 * current user.
 */
package com.alibaba.wukong.idl.im.models;

/** The public card of a group, shown to people who may not be in it. */
public final class ConversationCardModel {
    public String conversationId;
    public String title;
    public String icon;
    public Integer memberCount;
    public Long ownerId;
}
