/*
 * Turns the CodeModel reply of an invite code request into an InviteCodeInfo for the callback
 * given to ConvertingCallback. Each field is copied as it is, with no checks.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.CodeModel;

final class InviteCodeCallback extends ConvertingCallback<CodeModel, InviteCodeInfo> {
	final ConversationRpc conversationRpc;
	
	InviteCodeCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	/**
	 * Copies the code, expiry and both links into a new InviteCodeInfo. A null reply gives null,
	 * not an empty object.
	 */
	public InviteCodeInfo convertDo(CodeModel result) {
		if (result != null) {
			InviteCodeInfo inviteCodeInfo = new InviteCodeInfo();
			inviteCodeInfo.code = result.code;
			inviteCodeInfo.expires = result.expires;
			inviteCodeInfo.shortLink = result.shortLink;
			inviteCodeInfo.originLink = result.originLink;
			return inviteCodeInfo;
		}
		return null;
	}
}
