/*
 * Maps conference state to user-facing strings from the app's resources: a short text per attend
 * state, a tip for one ended code, and a default title built with the local user's nick.
 */
package unnamed;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.Map;

/** The texts of member states, failures and default conference titles. */
public final class MemberStatusText {
    public static String getStatusText(IConfSession session, ConfMember member) {
        switch (member.getAttendState()) {
            case Inviting:
                return ResourceStrings.getString(R.string.conf_txt_status_calling);
            case Disconnected:
                return ResourceStrings.getString(R.string.conf_txt_status_disconnected);
            case Left:
                return ResourceStrings.getString(R.string.conf_txt_status_left);
            // Active and any other state give an empty string, not null.
            default:
                return "";
        }
    }

    /** The tip for the code the session ended with, or null when it has none. */
    public static String getFailureTips(IConfSession session) {
        return session.getEndedCode() == 50413 ? ResourceStrings.getString(R.string.dt_error_lwp_timeout) : null;
    }

    /** "Name's call" for a talk, "Name's meeting" otherwise, with the local user's name. */
    public static String getDefaultTitle(ConfType confType, String bizType, Map<String, String> extInfo) {
        String nick = ConfEngine.Holder.getInstance().getSelfNick();
        // Both formats take the nick as their only argument; ConfUtils.isTalkType chooses between
        // them from confType and bizType.
        if (ConfUtils.isTalkType(confType, bizType)) {
            return AppContext.getInstance().getContext().getString(R.string.conf_default_talk_title, nick);
        }
        return AppContext.getInstance().getContext().getString(R.string.dt_conf_default_host_title, nick);
    }
}
