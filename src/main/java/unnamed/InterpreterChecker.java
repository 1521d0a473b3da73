/*
 * Checks membership by splitting the interpreters value on commas and comparing each piece to the
 * member's uid as a string. Pieces are not trimmed, so "1, 2" matches uid 1 but not uid 2, and a
 * missing key gives false.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.Arrays;

/** Interpreters of a conference come from the server as the uids listed in "interpreters". */
public final class InterpreterChecker {
    public static boolean isInterpreter(IConfSession session, ConfMember member) {
        String uids = session.getRemoteExtension().get("interpreters");
        return uids != null && Arrays.asList(uids.split(",")).contains(String.valueOf(member.getUid()));
    }
}
