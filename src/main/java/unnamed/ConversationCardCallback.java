/*
 * Builds the card object for a conversation-card RPC reply; ConvertingCallback runs convertDo on
 * success and sends its result to the caller's callback, passing failures on unchanged.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.ConversationCardModel;
import com.alibaba.wukong.im.conversation.ConversationCardImpl;

final class ConversationCardCallback extends ConvertingCallback<ConversationCardModel, ConversationCardImpl> {
	final ConversationRpc conversationRpc;
	
	/**
	 * With a null callback the card is still built but never delivered.
	 */
	ConversationCardCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	/**
	 * Converts the card using the current user's open id, which is read fresh for each reply.
	 */
	public ConversationCardImpl convertDo(ConversationCardModel result) {
		UserSession.getInstance();
		return ConversationCardImpl.fromConversationCardModel(result, UserSession.getOpenId());
	}
}
