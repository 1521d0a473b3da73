/*
 * Finishes a create-conversation RPC whose reply is just the new id. convertDo builds the whole
 * conversation from that id and from the create request captured at construction, and the base
 * class hands it to the caller. Success is reported against the call's URL inside convertDo and
 * failure in onException, so both outcomes reach the reporter.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.AutomaticIconModel;
import com.alibaba.wukong.idl.im.models.CreateConversationModel;
import com.alibaba.wukong.idl.im.models.CustomIconModel;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.conversation.ConversationImpl;

final class CreateConversationCallback extends ConvertingCallback<String, ConversationImpl> {
	final ConversationRpc conversationRpc;
	
	/**
	 * Read by convertDo after the reply, so it must be non-null and unchanged until then, with a
	 * non-null openIds list.
	 */
	final CreateConversationModel createModel;
	
	CreateConversationCallback(ConversationRpc conversationRpc, Callback callback, CreateConversationModel createConversationModel) {
		super(callback);
		this.conversationRpc = conversationRpc;
		this.createModel = createConversationModel;
	}

	/**
	 * The reply carries only the new id, so the conversation is filled in locally from the create
	 * request. Success is reported before conversion. Member count is the openIds size plus one;
	 * for example, three openIds give 4. Type 1 stays 1, and anything else, null included, becomes
	 * 2.
	 */
	public ConversationImpl convertDo(String id) {
		RpcReporter.reportSuccess(getUrl());
		ConversationImpl conversationImpl = new ConversationImpl();
		// The id is taken as given; a null reply leaves the cid null.
		conversationImpl.mCid = id;
		// A null openIds list throws here, after success was already reported.
		conversationImpl.mTotalMemberCount = (1 + this.createModel.openIds.size());
		if ((this.createModel.type != null) && (this.createModel.type.intValue() == 1)) {
			conversationImpl.mConversationType = 1;
		} else {
			conversationImpl.mConversationType = 2;
		}
		conversationImpl.mTitle = this.createModel.title;
		conversationImpl.mIcon = this.createModel.icon;
		// Creation time is the local clock when the reply arrives.
		conversationImpl.mCreateAt = TimeUtil.currentTime();
		conversationImpl.mTag = ModelConverter.toLong(this.createModel.tag);
		conversationImpl.setExtensionValue(ExtensionConverter.toExtensionValue(this.createModel.extension));
		// Without an icon option, the group icon type, icon and tag keep whatever the new object
		// starts with.
		if (this.createModel.iconOption != null) {
			conversationImpl.mGroupIconType = ModelConverter.toInt(this.createModel.iconOption.type);
			// Only the automatic icon carries a tag; any other type takes the custom icon's media
			// id.
			if (conversationImpl.mGroupIconType == Conversation.GroupIconType.AUTOMATIC.typeValue()) {
				AutomaticIconModel automaticIconModel = this.createModel.iconOption.automaticIcon;
				// An automatic type with no automatic model leaves icon and tag unset.
				if (automaticIconModel != null) {
					conversationImpl.mGroupIcon = automaticIconModel.automaticIconMediaId;
					conversationImpl.mGroupIconTag = ModelConverter.toLong(automaticIconModel.automaticIconTag);
				}
			} else {
				CustomIconModel customIconModel = this.createModel.iconOption.customIcon;
				if (customIconModel != null) {
					conversationImpl.mGroupIcon = customIconModel.customIconMediaId;
				}
			}
		}
		conversationImpl.mShowHistoryType = ModelConverter.toInt(this.createModel.showHistoryType);
		return conversationImpl;
	}

	/**
	 * The caller is told first, then the failure is reported against the call's URL.
	 */
	public void onException(String code, String reason) {
		super.onException(code, reason);
		// The reporter gets an empty reason; the caller's reason goes only to the callback.
		RpcReporter.reportFailure(getUrl(), code, "");
	}
}
