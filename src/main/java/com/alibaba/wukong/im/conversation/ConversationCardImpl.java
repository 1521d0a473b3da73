/*
 * fromConversationCardModel copies a card model's id, title and icon, converts its member count,
 * then marks whether the given user owns the group.
 */
package com.alibaba.wukong.im.conversation;

import com.alibaba.wukong.idl.im.models.ConversationCardModel;

import unnamed.ModelConverter;

/** A group's public card. */
public final class ConversationCardImpl {
    public String mCid;
    public String mTitle;
    public String mIcon;
    public int mMemberCount;
    public boolean mIsOwner;

    /** Null for a null model; openId is the current user's. */
    public static ConversationCardImpl fromConversationCardModel(ConversationCardModel model, long openId) {
        if (model == null) {
            return null;
        }
        ConversationCardImpl card = new ConversationCardImpl();
        card.mCid = model.conversationId;
        card.mTitle = model.title;
        card.mIcon = model.icon;
        card.mMemberCount = ModelConverter.toInt(model.memberCount);
        // The null check must come first, because comparing a null Long with a long unboxes it and
        // throws; for example, ownerId 42 with openId 42 gives true.
        card.mIsOwner = model.ownerId != null && model.ownerId == openId;
        return card;
    }
}
