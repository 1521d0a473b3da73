/*
 * Adapts an icon model reply for the wrapped callback through ConvertingCallback, reducing it to
 * the one media id string that the caller needs.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.AutomaticIconModel;

final class AutomaticIconCallback extends ConvertingCallback<AutomaticIconModel, String> {
	final ConversationRpc conversationRpc;
	
	AutomaticIconCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	/**
	 * Returns only the automatic icon media id; a null reply gives null.
	 */
	public String convertDo(AutomaticIconModel result) {
		if (result != null) {
			return result.automaticIconMediaId;
		}
		return null;
	}
}
