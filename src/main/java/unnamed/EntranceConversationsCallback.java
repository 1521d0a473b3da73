/*
 * Converts the entrance-conversation RPC reply into conversation objects for the wrapped callback,
 * as the convertDo step of ConvertingCallback. Each model's base conversation and entrance
 * properties are combined with the current session's open id.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.BaseConversationModel;
import com.alibaba.wukong.idl.im.models.EntryConversationModel;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import java.util.ArrayList;
import java.util.List;

public final class EntranceConversationsCallback extends ConvertingCallback<List<EntryConversationModel>, List<ConversationImpl>> {
	final ConversationRpc conversationRpc;
	
	public EntranceConversationsCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	/**
	 * Delegates to toConversations, so receivers of this result must handle null as well as a
	 * list.
	 */
	public List<ConversationImpl> convertDo(List<EntryConversationModel> result) {
		return toConversations(result);
	}

	/**
	 * Converts entrance conversations together with their entrance properties. A null or an empty
	 * reply is logged and gives null, not an empty list. Null models and models that fail to
	 * convert are dropped.
	 */
	private static List<ConversationImpl> toConversations(List<EntryConversationModel> id) {
		if (id == null || (id.isEmpty())) {
			RpcLogger.log("[TAG] ConvRpc", "[RPC] ConversationRPC getEntranceConversations result is empty");
			return null;
		}
		// Sized to the input count. The result can be shorter when models are dropped.
		List<ConversationImpl> list = new ArrayList<ConversationImpl>(id.size());
		for (EntryConversationModel model : id) {
			if (model != null) {
				BaseConversationModel baseConversationModel = model.baseConversationModel;
				UserSession.getInstance();
				// The open id is read from the session for every model, so every conversation is
				// built for the user signed in at conversion time.
				ConversationImpl conversationImpl = ConversationImpl.fromBaseConversationModel(baseConversationModel, UserSession.getOpenId(),model.entrancePropertyModel);
				if (conversationImpl != null) {
					list.add(conversationImpl);
				}
			}
		}
		return list;
	}
}
