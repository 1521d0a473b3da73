/*
 * Stand-in for the IM SDK's engine: it hands out the SDK's services; its conversation service
 * answers from the conversations the IM sync (or a test) put in memory.
 */
package com.alibaba.wukong.im;

import java.util.HashMap;
import java.util.Map;

public final class IMEngine {
    private static final Map<String, Conversation> CONVERSATIONS = new HashMap<>();
    private static final ConversationService CONVERSATION_SERVICE = new ConversationService() {
        @Override
        public Conversation getConversationFromMemory(String conversationId) {
            synchronized (CONVERSATIONS) {
                return CONVERSATIONS.get(conversationId);
            }
        }
    };

    private IMEngine() {
    }

    public static void putConversation(Conversation conversation) {
        synchronized (CONVERSATIONS) {
            CONVERSATIONS.put(conversation.conversationId(), conversation);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getIMService(Class<T> type) {
        return type == ConversationService.class ? (T) CONVERSATION_SERVICE : null;
    }
}
