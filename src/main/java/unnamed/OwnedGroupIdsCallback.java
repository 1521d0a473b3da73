/*
 * ConvertingCallback whose convertDo returns its input, so the owned-group-id list from the
 * conversation RPC reaches the callback unchanged.
 */
package unnamed;

import com.alibaba.wukong.Callback;

import java.util.List;

/**
 * Raw-typed pass-through: the List reply reaches the caller unconverted, null included.
 */
final class OwnedGroupIdsCallback extends ConvertingCallback<List, List> {
	final ConversationRpc conversationRpc;
	
	OwnedGroupIdsCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	public List convertDo(List result) {
		return result;
	}
}
