/*
 * Every conversation gives its id and title. The nested enums name the user's status in it and
 * where a group icon comes from; the icon type also carries the number that IconOptionModel.type
 * holds.
 */
package com.alibaba.wukong.im;

/**
 * An IM conversation: a single chat or a group.
 */
public interface Conversation {

    String conversationId();

    String title();

    /** What happened to the current user's place in the conversation. */
    enum ConversationStatus {
        NORMAL, HIDE, QUIT, DISBAND, KICKOUT
    }

    /** Where a group's icon comes from: composed by the server from members, or set by a user. */
    enum GroupIconType {
        AUTOMATIC(0), CUSTOM(1);

        private final int value;

        GroupIconType(int value) {
            this.value = value;
        }

        public int typeValue() {
            return value;
        }
    }
}
