/*
 * Public fields a caller fills before creating a conversation, with getters for three of them;
 * when unset, primitive fields stay zero and references stay null.
 */
package com.alibaba.wukong.im;

import java.util.List;
import java.util.Map;

/** What a new conversation or scene group is made of. */
public final class CreateConversationParams {
    public int type;
    public String title;
    public String icon;
    public List<Long> openIds;
    public int showHistoryType;
    public long tag;
    public Map<String, String> extension;
    public GroupIconObject groupIconObject;

    public long getTag() {
        return tag;
    }

    public Map<String, String> getExtension() {
        return extension;
    }

    public GroupIconObject getGroupIconObject() {
        return groupIconObject;
    }
}
