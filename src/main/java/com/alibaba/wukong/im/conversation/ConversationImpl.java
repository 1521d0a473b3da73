/*
 * Builds the local conversation from server models. fromConversationModel unwraps the per-member
 * model, hands the shared fields to fromBaseConversationModel and then adds the top flag. The base
 * step converts boxed numbers through ModelConverter, keeps the extension map as one string,
 * copies the group icon through GroupIconObject and, for an entrance, its name. The openId passed
 * in is used only to decide mIsOwner.
 */
package com.alibaba.wukong.im.conversation;

import android.text.TextUtils;

import com.alibaba.wukong.idl.im.models.BaseConversationModel;
import com.alibaba.wukong.idl.im.models.ConversationModel;
import com.alibaba.wukong.idl.im.models.EntrancePropertyModel;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.GroupIconObject;

import unnamed.ExtensionConverter;
import unnamed.ModelConverter;

/**
 * The local form of a conversation, built from the server's models or, for a new one, from the
 * create request.
 */
public class ConversationImpl implements Conversation {
    public String mCid;
    public int mConversationType;
    public String mTitle;
    public String mIcon;
    public int mTotalMemberCount;
    public long mCreateAt;
    public long mTag;
    public int mGroupIconType;
    public String mGroupIcon;
    public long mGroupIconTag;
    public int mShowHistoryType;
    /**
     * True only when the model's ownerId equals the openId given to the factory.
     */
    public boolean mIsOwner;
    public boolean mTop;
    /** Set only for an entrance conversation. */
    public String mEntranceName;
    private String mExtension;

    @Override
    public String conversationId() {
        return mCid;
    }

    @Override
    public String title() {
        return mTitle;
    }

    /** The extension as JSON text. */
    public String extensionValue() {
        return mExtension;
    }

    public void setExtensionValue(String extension) {
        this.mExtension = extension;
    }

    /** Null when the model or its conversation id is missing. */
    public static ConversationImpl fromConversationModel(ConversationModel model, long openId) {
        if (model == null) {
            return null;
        }
        // No entrance property is passed, so mEntranceName stays null for a plain conversation.
        ConversationImpl conversation = fromBaseConversationModel(model.baseConversationModel, openId, null);
        if (conversation != null) {
            // Reached only when the base step built a conversation; a missing base model or id
            // makes the whole result null.
            conversation.mTop = ModelConverter.toBoolean(model.top);
        }
        return conversation;
    }

    /** Null when the model or its conversation id is missing; openId is the current user's. */
    public static ConversationImpl fromBaseConversationModel(BaseConversationModel model, long openId,
            EntrancePropertyModel entranceProperty) {
        if (model == null || TextUtils.isEmpty(model.conversationId)) {
            return null;
        }
        ConversationImpl conversation = new ConversationImpl();
        conversation.mCid = model.conversationId;
        conversation.mConversationType = ModelConverter.toInt(model.type);
        conversation.mTitle = model.title;
        conversation.mIcon = model.icon;
        conversation.mTotalMemberCount = ModelConverter.toInt(model.memberCount);
        conversation.mCreateAt = ModelConverter.toLong(model.createAt);
        conversation.mTag = ModelConverter.toLong(model.tag);
        // Checked for null first, because comparing a null Long with a long unboxes it and throws.
        // For example, ownerId 7 with openId 7 gives true, while ownerId 8 or null gives false.
        conversation.mIsOwner = model.ownerId != null && model.ownerId == openId;
        conversation.mShowHistoryType = ModelConverter.toInt(model.showHistoryType);
        conversation.setExtensionValue(ExtensionConverter.toExtensionValue(model.extension));
        GroupIconObject icon = GroupIconObject.fromIconOption(model.conversationId, model.iconOption);
        // With no icon option the icon fields keep 0 and null; with type 0 and automatic tag 5
        // they become 0, the automatic media id and 5.
        if (icon != null) {
            conversation.mGroupIconType = icon.groupIconType;
            conversation.mGroupIcon = icon.groupIcon;
            conversation.mGroupIconTag = icon.groupIconTag;
        }
        if (entranceProperty != null) {
            conversation.mEntranceName = entranceProperty.entranceName;
        }
        return conversation;
    }
}
