/*
 * Turns a group-search reply of ConversationModel items into ConversationImpl items before the
 * wrapped callback sees them, as the ConvertingCallback type parameters declare.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.ConversationModel;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SearchGroupsCallback extends ConvertingCallback<List<ConversationModel>, List<ConversationImpl>> {
	final ConversationRpc conversationRpc;
	
	SearchGroupsCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	/**
	 * Converts each model with the current open id and drops the ones that come out null, so the
	 * list can be shorter than the reply. The reply list must not be null.
	 */
	public List<ConversationImpl> convertDo(List<ConversationModel> result) {
		// A new list is made on every call, so an empty reply gives an empty list.
		List<ConversationImpl> conversations = new ArrayList<ConversationImpl>();
		// A null reply throws NullPointerException here.
		Iterator<ConversationModel> iterator = result.iterator();
		while (iterator.hasNext()) {
			ConversationModel conversationModel = (ConversationModel) iterator.next();
			UserSession.getInstance();
			// The open id is read again for each model, so each conversation is built with
			// whatever open id the session holds at that moment.
			ConversationImpl conversationImpl = ConversationImpl.fromConversationModel(conversationModel,
					UserSession.getOpenId());
			if (conversationImpl != null)
				conversations.add(conversationImpl);
		}
		return conversations;
	}
}
