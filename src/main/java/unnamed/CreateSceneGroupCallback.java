/*
 * Turns the id returned by a scene-group creation call into a local ConversationImpl, filling
 * every other field from the SceneGroupCreateModel and CreateConversationParams captured at
 * construction; onException passes failures to the base class and then reports them.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.SceneGroupCreateModel;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.CreateConversationParams;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import java.util.Map;

final class CreateSceneGroupCallback extends ConvertingCallback<String, ConversationImpl>
{
	final ConversationRpc conversationRpc;

	final CreateConversationParams params;

	final SceneGroupCreateModel sceneModel;

	/**
	 * The caller's callback goes to ConvertingCallback, and the model and params are kept for
	 * convertDo to read when the reply arrives.
	 */
	CreateSceneGroupCallback(ConversationRpc conversationRpc, Callback callback, SceneGroupCreateModel sceneGroupCreateModel, CreateConversationParams params) {
		super(callback);
		this.conversationRpc = conversationRpc;
		this.sceneModel = sceneGroupCreateModel;
		this.params = params;
	}

	/**
	 * The reply carries only the id, so the group is filled in from the scene model and params.
	 * Success is reported before conversion. It is always type 2, and the member count is
	 * groupMembers plus one; for example, five members give 6.
	 */
	public ConversationImpl convertDo(String result) {
		RpcReporter.reportSuccess(getUrl());
		ConversationImpl conversationImpl = new ConversationImpl();
		conversationImpl.mCid = result;
		conversationImpl.mTotalMemberCount = (1 + this.sceneModel.groupMembers.size());
		conversationImpl.mConversationType = 2;
		conversationImpl.mTitle = this.sceneModel.groupName;
		conversationImpl.mIcon = this.sceneModel.avatar;
		// Creation time is taken from the local clock when the reply is converted, not from the
		// server reply.
		conversationImpl.mCreateAt = TimeUtil.currentTime();
		// The tag is boxed to Long and passed through ModelConverter.toLong before being stored.
		conversationImpl.mTag = ModelConverter.toLong(Long.valueOf(this.params.getTag()));
		conversationImpl.setExtensionValue(ExtensionConverter.toExtensionValue((Map) this.params.getExtension()));
		// With no group icon object, the icon type, icon and icon tag keep their ConversationImpl
		// defaults.
		if (this.params.getGroupIconObject() != null) {
			conversationImpl.mGroupIconType = this.params.getGroupIconObject().groupIconType;
			// Both branches take groupIcon; only the automatic type also copies the tag.
			if (conversationImpl.mGroupIconType == Conversation.GroupIconType.AUTOMATIC.typeValue()) {
				conversationImpl.mGroupIcon = this.params.getGroupIconObject().groupIcon;
				conversationImpl.mGroupIconTag = this.params.getGroupIconObject().groupIconTag;
			} else {
				conversationImpl.mGroupIcon = this.params.getGroupIconObject().groupIcon;
			}
		}
		// showHistoryType comes from the scene model, not from the params, converted through
		// ModelConverter.toInt.
		conversationImpl.mShowHistoryType = ModelConverter.toInt(this.sceneModel.showHistoryType);
		return conversationImpl;
	}

	public void onException(String code, String reason)
	{
		// The caller is told first, then the failure is reported against the call's URL.
		super.onException(code, reason);
		RpcReporter.reportFailure(getUrl(), code, "");
	}
}
