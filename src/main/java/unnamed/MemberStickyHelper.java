/*
 * Checks whether a member is pinned by comparing the text form of its uid with the
 * "k_sticky_member_uid" entry of the current session's local extension. With no current session,
 * nothing is sticky.
 */
package unnamed;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** The member pinned on top of the current conference, kept in its session's local extension. */
public final class MemberStickyHelper {
    public static boolean isSticky(ConfMember member) {
        IConfSession session = ConfEngine.Holder.getInstance().getCurrentSession();
        return session != null && String.valueOf(member.getUid()).equals(session.getLocalExtension().get("k_sticky_member_uid"));
    }
}
