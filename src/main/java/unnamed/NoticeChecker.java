/*
 * Decides on the speak-application notice: true only when ConfUtils says the local user hosts the
 * session and the member's speak permission has the status "applying" exactly.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** A host or cohost is told of a member who applies to speak. */
public final class NoticeChecker {
    public static boolean shouldShowNotice(IConfSession session, ConfMember member) {
        PermissionInfo speak = member.getPermission("speak");
        return ConfUtils.isSelfHost(session) && speak != null && PermissionInfo.STATUS_APPLYING.equals(speak.status);
    }
}
