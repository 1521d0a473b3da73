/*
 * Converts member models for one conversation into MemberRole objects, refreshes the group nick
 * cache with the nicks they carry, and hands the members to listCallback on the UI thread.
 * Failures take the superclass path to the wrapped callback instead, so success and failure reach
 * different callbacks.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.MemberRoleModel;
import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.conversation.MemberRole;

import java.util.ArrayList;
import java.util.List;

/**
 * Member listing that delivers through listCallback rather than through the wrapped callback.
 */
final class MembersByOpenIdsCallback extends ConvertingCallback<List<MemberRoleModel>, List<MemberRole>> {
	final ConversationRpc conversationRpc;
	
	final String conversationId;
	final Callback listCallback;
	
	MembersByOpenIdsCallback(ConversationRpc conversationRpc, Callback callback, String conversationId, Callback listCallback) {
		super(callback);
		this.conversationRpc = conversationRpc;
		this.conversationId = conversationId;
		this.listCallback = listCallback;
	}

	/**
	 * Does not call super. It refreshes the local group nick cache first, then delivers the
	 * converted members, even for an empty reply. The member cache is never touched.
	 */
	public void onSuccess(List<MemberRoleModel> id) {
		List<MemberRole> memberRoles = new ArrayList<MemberRole>();
		List<GroupNickObject> groupNicks = new ArrayList<GroupNickObject>();
		if (id != null && !id.isEmpty()) {
			for (MemberRoleModel memberRoleModel : id) {
				// Models without an open id convert to null and are left out, so the delivered
				// list can be shorter than the reply.
				MemberRole memberRole = MemberRoleConverter.toMemberRole(this.conversationId, memberRoleModel);
				if (memberRole != null) {
					memberRoles.add(memberRole);
					if (memberRole.mGroupNickObject != null)
						groupNicks.add(memberRole.mGroupNickObject);
				}
			}
		}

		// Called even with an empty list, so a null or empty reply still reaches the cache and
		// listCallback.
		GroupNickCache.getInstance().updateLocalGroupNicks(groupNicks, null, false);
		MemberRoleConverter.deliverMembers(memberRoles, true, this.listCallback);
	}

	public void onException(String code, String reason) {
		super.onException(code, reason);
	}

	public List<MemberRole> convertDo(List<MemberRoleModel> result) {
		return null;
	}
}
