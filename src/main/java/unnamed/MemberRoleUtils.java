/*
 * Predicates on conference members for the member list. A null member gives false from each member
 * check.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** Roles and states of conference members as the member list shows them. */
public final class MemberRoleUtils {
    /** A meeting-room device (MCU) joins without a user account, so without a positive uid. */
    public static boolean isMcuMember(ConfMember member) {
        // A uid of null, 0 or -5 counts as MCU; a uid of 42 does not.
        return member != null && (member.getUid() == null || member.getUid() <= 0);
    }

    /** In the conference, but its media dropped, for example while it takes another call. */
    public static boolean isDisconnected(ConfMember member) {
        return member != null && member.getAttendState() == ConfMember.AttendState.Disconnected;
    }

    /** A host or cohost may call again a member who left or dropped. */
    public static boolean canInvite(IConfSession session, ConfMember member) {
        // All three must hold: the local user is host per ConfUtils.isSelfHost, the member is not
        // the local user, and ConfUtils.isInactiveState accepts its attend state.
        return ConfUtils.isSelfHost(session) && member != null && !member.isSelf()
                && ConfUtils.isInactiveState(member.getAttendState());
    }

    public static int getActiveMemberCount(IConfSession session) {
        return ConfUtils.getActiveMembers(session).size();
    }
}
