/*
 * Pairs one entrance conversation with the list of conversations it opens.
 */
package com.alibaba.wukong.idl.im.models;

import java.util.List;

/** An entrance conversation with its member conversations. */
public final class ComplexConversationModel {
    public EntryConversationModel entryConversationModel;
    public List<ConversationModel> conversationModelList;
}
