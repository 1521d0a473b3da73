/*
 * Renders one conference member as a list row: avatar, name, role or attendance status, mic state,
 * sticky and disconnected markers, and a more-actions indicator. A caller binds a session and
 * member through bind, which stores them, moves change listeners to the new member and calls
 * refreshUi. refreshUi reads member and session state to set each child's visibility and text. It
 * also starts an asynchronous profile load, and setUserInfo writes the result into the avatar and
 * name. Attaching to and detaching from the window add and remove the same listeners, and each
 * state change repaints the row; a row tap opens a member action dialog through the fragment
 * proxy.
 */
package com.alibaba.android.teleconf.mozi.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.mozi.fragment.IFragmentProxy;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;
import com.alibaba.android.teleconf.mozi.template.UiTemplate;

import unnamed.ConfFeatureFlags;
import unnamed.ConfTracker;
import unnamed.ConfUtils;
import unnamed.ErrorInfo;
import unnamed.InterpreterChecker;
import unnamed.MemberActionDialog;
import unnamed.MemberRoleUtils;
import unnamed.MemberStatusHelper;
import unnamed.MemberStatusText;
import unnamed.MemberStickyHelper;
import unnamed.PermissionInfo;
import unnamed.R;
import unnamed.StringUtils;
import unnamed.UserProfileLoader;

public class TeleConfMemberListItemViewV3 extends FrameLayout
        implements View.OnClickListener, ConfMember.PermissionChangeListener, ConfMember.StateChangeListener {

    /**
     * Set by bind. refreshUi dereferences session whenever member is non-null, so a non-null
     * member must be bound with a non-null session.
     */
    protected IConfSession session;
    protected ConfMember member;

    protected AvatarImageView avatarView;
    private View speakingView;
    protected TextView nameView;
    protected TextView statusView;
    protected TeleConfMicStatusViewV3 micStatusView;
    protected View itemView;
    protected View moreView;
    protected View disconnectedIcon;
    private View stickyView;
    /**
     * Read once from a feature flag during initView. When true, statusView, disconnectedIcon and
     * stickyView are never looked up and stay null, so each use of them is guarded by this flag or
     * by a null check.
     */
    protected boolean simplifiedLayout;
    /**
     * Not created in this class; a subclass may create it, and bind then points it at the new
     * session and member.
     */
    protected MemberStatusHelper statusHelper;
    /**
     * Supplies the tracking page id and the fragment manager for clicks. onClick dereferences it
     * without a check, so it must be set before the first click.
     */
    protected IFragmentProxy fragmentProxy;

    public TeleConfMemberListItemViewV3(Context context) {
        super(context);
        initView();
    }

    public TeleConfMemberListItemViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TeleConfMemberListItemViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setFragmentProxy(IFragmentProxy fragmentProxy) {
        this.fragmentProxy = fragmentProxy;
    }

    /**
     * initView sets simplifiedLayout before it inflates, so an override may branch on that flag.
     */
    protected int getLayoutResourceId() {
        return R.layout.layout_conf_member_list_item_mozi_v3;
    }

    /**
     * Runs from each constructor, so it executes before any subclass constructor body. The layout
     * must contain the item container id, because a click listener is set on that view
     * unconditionally.
     */
    protected void initView() {
        simplifiedLayout = ConfFeatureFlags.isSimplifiedLayout();
        LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), this);
        avatarView = (AvatarImageView) findViewById(R.id.conf_member_list_item_avatar);
        speakingView = findViewById(R.id.conf_member_list_item_avatar_speaking);
        nameView = (TextView) findViewById(R.id.conf_member_list_item_name);
        if (!simplifiedLayout) {
            statusView = (TextView) findViewById(R.id.conf_member_list_item_status);
        }
        if (!simplifiedLayout) {
            disconnectedIcon = findViewById(R.id.icon_conf_disconnected);
        }

        micStatusView = (TeleConfMicStatusViewV3) findViewById(R.id.conf_member_list_item_action_mute);
        moreView = findViewById(R.id.conf_member_list_item_more);
        if (!simplifiedLayout) {
            stickyView = findViewById(R.id.conf_member_list_item_sticky);
        }

        itemView = findViewById(R.id.lyt_conf_member_list_item_view);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks before the first bind, or after a null member was bound, do nothing.
        if (this.session == null || this.member == null) {
            return;
        }
        if (v == itemView) {
            ConfTracker.trackEvent(fragmentProxy.getSourcePageSpm(), "more_operation", ConfTracker.buildTrackParams(session));
            MemberActionDialog.show(getContext(), fragmentProxy.getHostFragmentManager(),
                    session, this.member, fragmentProxy.getSourcePageSpm());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A member bound before attach gets its permission listener here, because bind adds it
        // only when the view is already attached; both paths use the same gray-config check.
        if (this.member != null) {
            this.member.addStateChangeListener(this);
            //申请上麦灰度
            if (session != null && session.getSessionConfig().getProperty(SessionConfig.GrayKey.APPLAY_SPEAKER_ENABLE)) {
                this.member.addPermissionListener(this);
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops this detached row from receiving the member's state changes; the permission
        // listener is removed only when the same gray config is on.
        if (this.member != null) {
            this.member.removeStateChangeListener(this);

            if (session != null && session.getSessionConfig().getProperty(SessionConfig.GrayKey.APPLAY_SPEAKER_ENABLE)) {
                this.member.removePermissionListener(this);
            }
        }
    }

    /**
     * Moves the state listener, and while attached the permission listener, from the old member to
     * the new one, so only the bound member's changes trigger refreshUi. Binding the same member
     * again removes them and then re-adds them.
     */
    public final void bind(IConfSession session, ConfMember member) {
        this.session = session;
        if (this.member != null) {
            this.member.removeStateChangeListener(this);
            // Removed without the gray-config check, so the listener is dropped whether or not it
            // was ever added.
            this.member.removePermissionListener(this);
        }
        this.member = member;
        if (this.member != null) {
            this.member.addStateChangeListener(this);
            if (isAttachedToWindow() && session != null && session.getSessionConfig().getProperty(SessionConfig.GrayKey.APPLAY_SPEAKER_ENABLE)) {
                this.member.addPermissionListener(this);
            }
        }
        // Only the simplified layout uses the status helper, and the helper stays null unless a
        // subclass creates it.
        if (simplifiedLayout) {
            if (statusHelper != null) {
                statusHelper.session = session;
                statusHelper.member = member;
            }
        }

        refreshUi();
    }

    /**
     * Called from the profile callback in refreshUi. A null profile leaves the avatar and name
     * unchanged. For the self member no name is set here, so the "me" label from refreshUi stays.
     */
    protected void setUserInfo(McsUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        String avatarStr = userInfo.getAvatar();
        // Members for whom isMcuMember holds get a fixed avatar key in place of their profile
        // avatar.
        if (MemberRoleUtils.isMcuMember(member)) {
            avatarStr = "@lALPDgQ9zdv_92BYWA";
        }

        avatarView.setAvatar(userInfo.getNick(), avatarStr);
        if (!member.isSelf()) {
            if (MemberRoleUtils.isMcuMember(member)) {
                String meetingPlace = userInfo.getNick();
                // A blank nick on such a member falls back to a generic meeting-place string.
                if (StringUtils.isBlank(meetingPlace)) {
                    meetingPlace = getContext().getString(R.string.dt_conf_mcu_meeting_place);
                }
                nameView.setText(meetingPlace);
            } else {
                nameView.setText(userInfo.getNick());
            }
        }
    }

    /**
     * Recomputes every indicator from the current member and session; it is called by bind and on
     * each state change. Without a member it returns before touching any view.
     */
    protected void refreshUi() {
        if (member == null) {
            return;
        }
        if (member.isSelf()) {
            nameView.setText(getResources().getString(R.string.conf_txt_me_flag));
        }

        final ConfMember loading = member;
        UserProfileLoader.loadUserProfile(
                member,
                new DDCallback<McsUserInfo>() {
                    @Override
                    public void onSuccess(McsUserInfo data) {
                        // The row may have been bound to another member meanwhile.
                        if (loading == member) {
                            setUserInfo(data);
                        }
                    }

                    @Override
                    public void onFail(ErrorInfo error) {
                        // A failed load only logs, so the name and avatar keep whatever they
                        // showed before.
                        DDLog.error("[mozi] TeleConfMemberListItemV",
                                StringUtils.join(new String[]{"updateUi getProfile failed: ", ErrorInfo.describe(error)}));
                    }
                });
        // more view's visibility
        ConfMember self = this.session.getSelf();
        // More-actions shows for the self row, for every row when self is host, and for any member
        // that is not Active. For example, a non-host viewing another Active member sees no
        // indicator.
        boolean isSelfHost = self != null && this.session.getSelf().isHost(true);
        if (this.member.isSelf() || isSelfHost || this.member.getAttendState() != ConfMember.AttendState.Active) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }

        // The attendance text is set first, and a role label then replaces it. For example, an
        // inactive host shows the host role name, not the status. An Active member with no role
        // keeps the status hidden.
        if (!simplifiedLayout) {
            if (this.member.getAttendState() != ConfMember.AttendState.Active) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(MemberStatusText.getStatusText(this.session, this.member));
            } else {
                statusView.setVisibility(View.GONE);
            }

            if (member.isHost()) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(UiTemplate.of(session).getString(UiTemplate.UiTemplateKey.STRING_HOST_ROLE_NAME));
            } else if (member.isCohost()) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(UiTemplate.of(session).getString(UiTemplate.UiTemplateKey.STRING_COHOST_ROLE_NAME));
            } else if (InterpreterChecker.isInterpreter(session, member)) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(getResources().getString(R.string.dt_conf_mozi_member_view_interpreter));
            }
        }

        // mic view's visibility
        if (ConfUtils.isSelfHostOf(this.session, true) && this.member.getAttendState() == ConfMember.AttendState.Active) {
            // Mic state is shown only when isSelfHostOf holds and the member is Active. The
            // speaking animation is allowed unless the conference is large.
            micStatusView.setVisibility(View.VISIBLE);
            micStatusView.updateMicStatus(member, !session.isLargeConf());
        } else {
            micStatusView.setVisibility(View.GONE);
        }

        // stickyView is null in the simplified layout.
        if (stickyView != null) {
            if (MemberStickyHelper.isSticky(member)) {
                stickyView.setVisibility(View.VISIBLE);
            } else {
                stickyView.setVisibility(View.GONE);
            }
        }

        if (!simplifiedLayout) {
            if (MemberRoleUtils.isDisconnected(member)) {
                disconnectedIcon.setVisibility(View.VISIBLE);
            } else {
                disconnectedIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStateChange(ConfMember.StateChangeEvent changeInfo) {
        // Each state change repaints the whole row, which includes starting a new profile load.
        refreshUi();
    }

    /**
     * No action here; a subclass overrides this to react to permission changes.
     */
    @Override
    public void onPermissionChange(String permName, PermissionInfo before, PermissionInfo after) {
    }
}
