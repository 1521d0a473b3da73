/*
 * Extends the base member row with a revised layout. The name carries role tags, the status line
 * shows screen sharing or a disconnected notice, and invite and notice indicators are added. In
 * the simplified layout, the status text is replaced by a tag list driven by a MemberStatusHelper
 * that initView creates and bind keeps pointed at the current member. refreshUi runs the base pass
 * first and then overrides parts of its result, so that order matters. State changes do not
 * repaint the row, while permission changes update only the notice indicator.
 */
package com.alibaba.android.teleconf.mozi.v3.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfFeatureFlags;
import unnamed.ConfTracker;
import unnamed.ConfUtils;
import unnamed.InviteHelper;
import unnamed.LongUtils;
import unnamed.MemberActionDialog;
import unnamed.MemberRoleUtils;
import unnamed.MemberStatusHelper;
import unnamed.MemberStatusText;
import unnamed.NoticeChecker;
import unnamed.PermissionInfo;
import unnamed.ProfileNavigator;
import unnamed.R;
import unnamed.ToastManager;
import unnamed.ViewUtils;

//改版后成员列表的item

public class TeleConfMemberListItemViewV4 extends TeleConfMemberListItemViewV3 {

    /**
     * inviteView is looked up unconditionally, so it must exist in both layouts. noticeView is set
     * only outside the simplified layout.
     */
    private View inviteView;
    private View noticeView;

    public TeleConfMemberListItemViewV4(Context context) {
        super(context);
    }

    public TeleConfMemberListItemViewV4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeleConfMemberListItemViewV4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResourceId() {
        // Reads simplifiedLayout, which the base initView sets before inflating, to choose between
        // two layouts.
        if (!simplifiedLayout) {
            return R.layout.layout_mozi_member_list_item;
        }
        return R.layout.layout_mozi_member_list_item_v2;
    }

    @Override
    protected final void initView() {
        super.initView();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Fetches the same child the base already stored in micStatusView.
        TeleConfMicStatusViewV3 micStatusView = (TeleConfMicStatusViewV3) findViewById(R.id.conf_member_list_item_action_mute);
        micStatusView.setUseSlashIcon(ConfFeatureFlags.isSlashIconEnabled());
        inviteView = findViewById(R.id.conf_manage_invite);

        if (simplifiedLayout) {
            TagLayout tagViews = (TagLayout)findViewById(R.id.conf_member_list_item_status_list);
            // The helper wraps the tag list; bind later sets its session and member.
            statusHelper = new MemberStatusHelper(tagViews);
        } else {
            noticeView = findViewById(R.id.icon_notice);
        }

        // The base already listens on itemView. These lines add the avatar and the invite control,
        // and all three route to onClick.
        inviteView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (this.session == null || this.member == null) {
            return;
        }
        // An avatar tap opens the profile page, passing 0 when the member has no uid. The cast
        // requires getContext() to be an Activity.
        if (v == avatarView) {
            ConfTracker.trackEvent(fragmentProxy.getSourcePageSpm(), "tapUserAvatar", null);
            ProfileNavigator.navigate((Activity) getContext(), ConfUtils.getConfIdentifier(session), LongUtils.longValue(member.getUid(), 0L));
            return;
        }

        if (v == inviteView) {
            ConfTracker.trackEvent(fragmentProxy.getSourcePageSpm(), "inviteUser", null);
            // Sends the invite and shows the calling toast at once, without waiting for a result.
            InviteHelper.invite(session, member);
            ToastManager.instance.get().show(getResources().getString(R.string.conf_txt_status_calling));
            return;
        }

        // A row tap opens the dialog in its new style. super.onClick is never called, so this
        // replaces the base handler entirely.
        if (v == itemView) {
            ConfTracker.trackEvent(fragmentProxy.getSourcePageSpm(), "tapUser", null);
            MemberActionDialog.Options options = new MemberActionDialog.Options();
            options.sourcePageSpm = fragmentProxy.getSourcePageSpm();
            options.newStyle = true;
            MemberActionDialog.show(getContext(), fragmentProxy.getHostFragmentManager(),
                    session, this.member, options);
        }
    }

    /**
     * A null profile leaves the name, as in the base. Drops profiles whose uid differs from the
     * bound member's, since a response can arrive after the row is rebound. The name becomes the nick plus role tags, e.g. "Nick (Host, Me)", and
     * this replaces the base "me" label for self.
     */
    @Override
    protected void setUserInfo(McsUserInfo userInfo) {
        // 忽略不属于当前成员的资料
        if (userInfo == null || !userInfo.isEqual(member.getUid())) {
            return;
        }

        // The base sets the avatar and, for non-self members, a name that the lines below then
        // overwrite.
        super.setUserInfo(userInfo);

        List<String> identities = new ArrayList<>();
        if (member.isHost()) {
            identities.add(getResources().getString(R.string.conf_txt_conference_compere_title));
        }
        if (member.isCohost()) {
            identities.add(getResources().getString(R.string.conf_txt_conference_cohost_title));
        }
        if (member.isSelf()) {
            identities.add(getResources().getString(R.string.conf_txt_me_flag));
        }

        StringBuilder sb = new StringBuilder();
        sb.append(userInfo.getNick());
        if (!identities.isEmpty()) {
            sb.append(" (");
            sb.append(TextUtils.join(", ", identities));
            sb.append(")");
        }

        nameView.setText(sb.toString());
    }

    @Override
    protected final void refreshUi() {
        super.refreshUi();
        if (member == null) {
            return;
        }
        // Replaces the base status text. A member that is not Active shows attendance text, an
        // Active member sharing the screen shows the sharing tip, and any other member hides it.
        // Role labels from the base are therefore dropped.
        if (!simplifiedLayout) {
            if (this.member.getAttendState() != ConfMember.AttendState.Active) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(MemberStatusText.getStatusText(this.session, this.member));
            } else if (ConfUtils.isScreenPublished(this.member)) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.dt_conf_screen_sharing_tips_short);
            } else {
                statusView.setVisibility(View.GONE);
            }
        } else {
            // statusHelper is non-null here because initView creates it whenever simplifiedLayout
            // is true.
            statusHelper.refresh();
        }

        if (!simplifiedLayout) {
            int statusViewVisibility = statusView.getVisibility();

            // The base set this icon from isDisconnected. When the icon shows, the mic is hidden,
            // the avatar is dimmed to 40% and the status shows the other-call text; otherwise the
            // visibility chosen above is restored.
            if (disconnectedIcon.getVisibility() == View.VISIBLE) {
                micStatusView.setVisibility(View.GONE);
                avatarView.setAlpha(0.4f);
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.dt_conf_video_member_recived_another_call);
            } else {
                avatarView.setAlpha(1.0f);
                statusView.setVisibility(statusViewVisibility);
            }
        }

        // The self row never shows an invite control; other rows show it when canInvite holds.
        if (!member.isSelf()) {
            ViewUtils.setVisible(inviteView, MemberRoleUtils.canInvite(session, member));
        } else {
            inviteView.setVisibility(View.GONE);
        }

        if (!simplifiedLayout) {
            updateNotice();
        }

        // Always shown, overriding the base rules.
        moreView.setVisibility(View.VISIBLE);

        // Active members show mic state for every viewer, not only for hosts as in the base. This
        // runs after the disconnected branch, so it applies there too.
        if (member.getAttendState() == ConfMember.AttendState.Active) {
            micStatusView.setVisibility(View.VISIBLE);
            micStatusView.updateMicStatus(member, !session.isLargeConf());
        }
    }

    /**
     * Called only outside the simplified layout, where noticeView is non-null.
     */
    private void updateNotice() {
        if (NoticeChecker.shouldShowNotice(session, member)) {
            noticeView.setVisibility(VISIBLE);
        } else {
            noticeView.setVisibility(GONE);
        }
    }

    @Override
    public void onStateChange(ConfMember.StateChangeEvent changeInfo) {

    }

    @Override
    public void onPermissionChange(String permName, PermissionInfo before, PermissionInfo after) {
        // Updates only the notice, in the form each layout uses: the icon, or the helper's notice
        // status.
        if (!simplifiedLayout) {
            updateNotice();
        } else {
            statusHelper.updateStatus(MemberStatusHelper.STATUS_NOTICE, NoticeChecker.shouldShowNotice(session, member));
        }
    }
}
