/*
 * Converts a member-list reply into MemberRole objects of one conversation, saves their group
 * nicks in GroupNickCache and passes the members, with the reply's member version, to
 * listCallback. The constructor's callback goes to ConvertingCallback, and onException hands
 * failures to it unchanged.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.ListMembersResultModel;
import com.alibaba.wukong.idl.im.models.MemberRoleModel;
import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.conversation.MemberRole;

import java.util.ArrayList;
import java.util.List;

final class MembersWithVersionCallback extends ConvertingCallback<ListMembersResultModel, List<MemberRole>>
{
	final ConversationRpc conversationRpc;

	final String conversationId;

	final Callback listCallback;

	/**
	 * Two callbacks: callback belongs to ConvertingCallback, while onSuccess delivers only to
	 * listCallback.
	 */
	MembersWithVersionCallback(ConversationRpc conversationRpc, Callback callback, String conversationId, Callback listCallback) {
		super(callback);
		this.conversationRpc = conversationRpc;
		this.conversationId = conversationId;
		this.listCallback = listCallback;
	}

	/**
	 * Like the plain member listing, but it also delivers the member version. A null result gives
	 * an empty list and version 0. Members that convert to null are dropped and their nicks are
	 * not cached. The nick cache is updated before delivery.
	 */
	public void onSuccess(ListMembersResultModel result) {
		List<MemberRole> memberRoles = new ArrayList<MemberRole>();
		List<GroupNickObject> list = new ArrayList<GroupNickObject>();
		if (result != null) {
			if ((result.members != null) && (!result.members.isEmpty())) {
				for (MemberRoleModel MemberRoleModel : result.members) {
					MemberRole memberRole = MemberRoleConverter.toMemberRole(this.conversationId, MemberRoleModel);
					if (memberRole != null) {
						memberRoles.add(memberRole);
						if (memberRole.mGroupNickObject != null)
							list.add(memberRole.mGroupNickObject);
					}
				}
			}
		}
		// Runs on every success, also with an empty list when the reply had no members or none of
		// them converted.
		GroupNickCache.getInstance().updateLocalGroupNicks(list, null, false);
		// The version goes through ModelConverter.toLong, so a null memberVersion gives 0, just as
		// a null result does.
		MemberRoleConverter.deliverMembers(memberRoles,
				result != null ? ModelConverter.toLong(result.memberVersion) : 0L, true, this.listCallback);
	}

	public void onException(String code, String reason)
	{
		super.onException(code, reason);
	}

	public List<MemberRole> convertDo(ListMembersResultModel result) {
		return null;
	}
}
