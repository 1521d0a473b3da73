/*
 * A bean with getters and setters for the conversation id, the user's open id, the nick and its
 * tag. No setter checks its value, and unset fields keep the Java defaults of null and 0.
 */
package com.alibaba.wukong.im;

/** A user's nick in one group. */
public final class GroupNickObject {
    private String conversationId;
    private long openId;
    private String groupNick;
    private int tag;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public long getOpenId() {
        return openId;
    }

    public void setOpenId(long openId) {
        this.openId = openId;
    }

    public String getGroupNick() {
        return groupNick;
    }

    public void setGroupNick(String groupNick) {
        this.groupNick = groupNick;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
