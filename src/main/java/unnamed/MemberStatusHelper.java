/*
 * Keeps a member row's status tags in step with the member. refresh decides which of the three tag
 * types to show, and updateStatus sets each tag's text, or null to hide it. session and member
 * must be set before refresh.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.v3.view.TagLayout;

/**
 * The status tags of a member row in the simplified layout: the attendance state of a member who
 * is not active, screen sharing, and (type 6) an application to speak.
 */
public final class MemberStatusHelper {
    public static final int STATUS_ATTEND = 1;
    public static final int STATUS_SCREEN_SHARING = 2;
    public static final int STATUS_NOTICE = 6;

    public IConfSession session;
    public ConfMember member;
    private final TagLayout tagLayout;

    public MemberStatusHelper(TagLayout tagLayout) {
        this.tagLayout = tagLayout;
    }

    public void refresh() {
        boolean active = member.getAttendState() == ConfMember.AttendState.Active;
        // Attendance text appears only for a non-Active member and screen sharing only for an
        // Active one, so the two tags never show together.
        updateStatus(STATUS_ATTEND, !active);
        updateStatus(STATUS_SCREEN_SHARING, active && ConfUtils.isScreenPublished(member));
        updateStatus(STATUS_NOTICE, NoticeChecker.shouldShowNotice(session, member));
    }

    public void updateStatus(int type, boolean shown) {
        String text = null;
        if (shown) {
            if (type == STATUS_ATTEND) {
                text = MemberStatusText.getStatusText(session, member);
            } else if (type == STATUS_SCREEN_SHARING) {
                text = ResourceStrings.getString(R.string.dt_conf_screen_sharing_tips_short);
            } else {
                text = ResourceStrings.getString(R.string.conf_txt_apply_speak);
            }
        }
        tagLayout.showTag(type, text);
    }
}
