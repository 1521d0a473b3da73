/*
 * Stand-in for the IM SDK's conversation service: the conversations the SDK holds in memory.
 */
package com.alibaba.wukong.im;

public interface ConversationService {
    Conversation getConversationFromMemory(String conversationId);
}
