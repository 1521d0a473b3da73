/*
 * Conversation fields as the server sends them, all boxed so any may be missing;
 * ConversationImpl.fromBaseConversationModel rejects a null or empty conversationId and converts
 * the rest.
 */
package com.alibaba.wukong.idl.im.models;

import java.util.Map;

/** A conversation as the server holds it, the same for every member. */
public final class BaseConversationModel {
    public String conversationId;
    public Integer type;
    public String title;
    public String icon;
    public Integer memberCount;
    public Long ownerId;
    public Long tag;
    public Long createAt;
    public Map<String, String> extension;
    public IconOptionModel iconOption;
    public Integer showHistoryType;
}
