/*
 * Passes the member straight to the session's invite, with no checks of its own.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** Calls a member into the conference again. */
public final class InviteHelper {
    public static void invite(IConfSession session, ConfMember member) {
        session.invite(member);
    }
}
