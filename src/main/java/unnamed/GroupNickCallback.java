/*
 * Turns the RPC's group-nick reply into a GroupNickObject for the wrapped callback. The
 * conversation id comes from the request and the open id from the current session.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.GroupNickModel;
import com.alibaba.wukong.im.GroupNickObject;

final class GroupNickCallback extends ConvertingCallback<GroupNickModel, GroupNickObject> {
	final ConversationRpc conversationRpc;

	final String conversationId;

	GroupNickCallback(ConversationRpc conversationRpc, Callback callback, String conversationId) {
		super(callback);
		this.conversationRpc = conversationRpc;
		this.conversationId = conversationId;
	}

	/**
	 * Builds the current user's nick in the requested conversation, with the tag run through
	 * ModelConverter.toInt. A null reply gives null.
	 */
	public GroupNickObject convertDo(GroupNickModel result) {
		if (result != null) {
			GroupNickObject groupNickObject = new GroupNickObject();
			groupNickObject.setConversationId(this.conversationId);
			UserSession.getInstance();
			// The open id is read when the reply is converted, so it names whoever is signed in at
			// that moment.
			groupNickObject.setOpenId(UserSession.getOpenId());
			groupNickObject.setGroupNick(result.groupNick);
			groupNickObject.setTag(ModelConverter.toInt(result.tag));
			return groupNickObject;
		}
		return null;
	}
}
