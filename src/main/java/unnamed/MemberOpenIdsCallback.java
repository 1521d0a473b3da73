/*
 * convertDo returns its argument, leaving all delivery and error handling to ConvertingCallback.
 */
package unnamed;

import com.alibaba.wukong.Callback;

import java.util.List;

/**
 * Raw-typed pass-through: the List reply reaches the caller unconverted, null included.
 */
final class MemberOpenIdsCallback extends ConvertingCallback<List, List> {
	final ConversationRpc conversationRpc;
	
	MemberOpenIdsCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	public List convertDo(List result) {
		return result;
	}
}
