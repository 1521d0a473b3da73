/*
 * Tests the conference member rows (classic V3, redesigned V4 and simplified V4) and the mic
 * status view. Sessions, members, the activity and flags come from the base class. A row is bound
 * to a session and a member and attached through setContentView. The tests then change the member
 * to check that the row follows it only while attached, and that a rebind or reattach refreshes
 * it. The text and visibility helpers read views by id, and proxy gives rows a source page and a
 * fragment manager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.fragment.IFragmentProxy;
import com.alibaba.android.teleconf.mozi.v3.view.TagLayout;
import com.alibaba.android.teleconf.mozi.v3.view.TeleConfMemberListItemViewV3;
import com.alibaba.android.teleconf.mozi.v3.view.TeleConfMemberListItemViewV4;
import com.alibaba.android.teleconf.mozi.v3.view.TeleConfMicStatusViewV3;
import com.alibaba.android.teleconf.mozi.view.SlashIconFontView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfMemberRowTest extends ConfTestSupport {

    /**
     * Each getHostFragmentManager call wraps the activity's current fragment manager in a new
     * FragmentManager.
     */
    protected final IFragmentProxy proxy = new IFragmentProxy() {
        public String getSourcePageSpm() {
            return "a.member_list";
        }

        public FragmentManager getHostFragmentManager() {
            return new FragmentManager(activity.getFragmentManager());
        }
    };

    protected static String text(View row, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void classicRowShowsTheMemberAndFollowsItWhileAttached() {
        IConfSession session = hostConf("VideoConf", null);
        ConfMember bob = engine.addMember(ConfUtils.getConfIdentifier(session), 2L, "Bob", ConfMember.AttendState.Active);
        // Attached before binding, so from bind on the row follows Bob's changes.
        TeleConfMemberListItemViewV3 row = new TeleConfMemberListItemViewV3(activity);
        activity.setContentView(row);
        row.setFragmentProxy(proxy);
        row.bind(session, bob);

        assertEquals("Bob", text(row, R.id.conf_member_list_item_name));
        assertEquals("Bob", ((AvatarImageView) row.findViewById(R.id.conf_member_list_item_avatar)).getAvatarName());
        assertEquals(View.GONE, visibility(row, R.id.conf_member_list_item_status));
        assertEquals(View.VISIBLE, visibility(row, R.id.conf_member_list_item_more));
        assertEquals(View.VISIBLE, visibility(row, R.id.conf_member_list_item_action_mute));

        // No rebind: role and attend-state changes reach the attached row directly, and a
        // disconnected member loses the mute control.
        bob.setRole(false, true);
        assertEquals("Cohost", text(row, R.id.conf_member_list_item_status));
        bob.setAttendState(ConfMember.AttendState.Disconnected);
        assertEquals(View.VISIBLE, visibility(row, R.id.icon_conf_disconnected));
        assertEquals(View.GONE, visibility(row, R.id.conf_member_list_item_action_mute));

        // Tapping the row body opens a dialog titled with the member's name.
        row.findViewById(R.id.lyt_conf_member_list_item_view).performClick();
        assertEquals("Bob", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // A member without a profile leaves the name shown.
        row.bind(session, engine.addMember(ConfUtils.getConfIdentifier(session), 3L, null, ConfMember.AttendState.Active));
        assertEquals("Bob", text(row, R.id.conf_member_list_item_name));

        // Binding the session's own member shows the Me name and the Host status.
        row.bind(session, session.getSelf());
        assertEquals("Me", text(row, R.id.conf_member_list_item_name));
        assertEquals("Host", text(row, R.id.conf_member_list_item_status));

        // Once detached, the row no longer follows the member.
        row.bind(session, bob);
        activity.setContentView(new View(activity));
        bob.setAttendState(ConfMember.AttendState.Active);
        // Still the Disconnected icon from before, although Bob is now Active.
        assertEquals(View.VISIBLE, visibility(row, R.id.icon_conf_disconnected));
    }

    @Test
    public void redesignedRowNamesRolesInvitesAndOpensTheProfile() {
        IConfSession session = hostConf("VideoConf", null);
        // Lets speaker applications count, so a member's applying status can show the notice icon
        // later.
        session.getSessionConfig().setProperty(SessionConfig.GrayKey.APPLAY_SPEAKER_ENABLE, true);
        String confId = ConfUtils.getConfIdentifier(session);
        TeleConfMemberListItemViewV4 row = new TeleConfMemberListItemViewV4(activity);
        row.setFragmentProxy(proxy);
        // Bound before it is attached, so attaching must show the bound member.
        row.bind(session, session.getSelf());
        activity.setContentView(row);
        // For the self member, the role and self labels join the name in a single string.
        assertEquals("Alice (Host, Me)", text(row, R.id.conf_member_list_item_name));
        assertEquals(View.GONE, visibility(row, R.id.conf_manage_invite));

        ConfMember bob = engine.addMember(confId, 2L, "Bob", ConfMember.AttendState.Left);
        row.bind(session, bob);
        assertEquals("Left", text(row, R.id.conf_member_list_item_status));
        assertEquals(View.VISIBLE, visibility(row, R.id.conf_manage_invite));
        // The invite only takes effect once the looper runs: a Calling toast appears and Bob moves
        // to Inviting.
        row.findViewById(R.id.conf_manage_invite).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Calling", ShadowToast.getTextOfLatestToast());
        assertEquals(ConfMember.AttendState.Inviting, bob.getAttendState());

        bob.setAttendState(ConfMember.AttendState.Disconnected);
        row.bind(session, bob);
        // In this row Disconnected reads as On another call, the avatar dims to 0.4 alpha, and the
        // mute control hides.
        assertEquals("On another call", text(row, R.id.conf_member_list_item_status));
        assertEquals(0.4f, row.findViewById(R.id.conf_member_list_item_avatar).getAlpha(), 0.01f);
        assertEquals(View.GONE, visibility(row, R.id.conf_member_list_item_action_mute));

        // A list recycles the row: detached, bound to the member, attached again.
        bob.setAttendState(ConfMember.AttendState.Active);
        activity.setContentView(new View(activity));
        row.bind(session, bob);
        activity.setContentView(row);
        // Reattaching shows Bob's current Active state: full alpha and a visible mute control.
        assertEquals(1.0f, row.findViewById(R.id.conf_member_list_item_avatar).getAlpha(), 0.01f);
        assertEquals(View.VISIBLE, visibility(row, R.id.conf_member_list_item_action_mute));
        // The permission change reaches the attached row without a rebind.
        bob.setPermission("speak", new PermissionInfo(PermissionInfo.STATUS_APPLYING));
        assertEquals(View.VISIBLE, visibility(row, R.id.icon_notice));

        // The avatar opens the profile with user_id 2 and the conference id, while the row body
        // still opens the name dialog.
        row.findViewById(R.id.conf_member_list_item_avatar).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(2L, profile.getLongExtra("user_id", 0));
        assertEquals(confId, profile.getStringExtra("conf_id"));
        row.findViewById(R.id.lyt_conf_member_list_item_view).performClick();
        assertEquals("Bob", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void simplifiedRowShowsStatesAsTags() {
        // Set before the row is built, so the V4 row uses the tag list instead of a status text.
        flag("member_list_simplified_layout", true);
        IConfSession session = hostConf("VideoConf", null);
        session.getSessionConfig().setProperty(SessionConfig.GrayKey.APPLAY_SPEAKER_ENABLE, true);
        ConfMember bob = engine.addMember(ConfUtils.getConfIdentifier(session), 2L, "Bob", ConfMember.AttendState.Inviting);
        TeleConfMemberListItemViewV4 row = new TeleConfMemberListItemViewV4(activity);
        row.bind(session, bob);
        activity.setContentView(row);
        TagLayout tags = (TagLayout) row.findViewById(R.id.conf_member_list_item_status_list);
        // Tags are found by MemberStatusHelper keys; an Inviting member's attend tag reads
        // Calling.
        assertEquals("Calling", tags.findTag(MemberStatusHelper.STATUS_ATTEND).getText().toString());
        bob.setPermission("speak", new PermissionInfo(PermissionInfo.STATUS_APPLYING));
        assertEquals(View.VISIBLE, tags.findTag(MemberStatusHelper.STATUS_NOTICE).getVisibility());
    }

    @Test
    public void micViewShowsTheMicAndTheVoice() {
        // Inflated without any binding, so the mic view changes only through updateMicStatus.
        View row = LayoutInflater.from(activity).inflate(R.layout.layout_conf_member_list_item_mozi_v3, null);
        activity.setContentView(row);
        TeleConfMicStatusViewV3 mic = (TeleConfMicStatusViewV3) row.findViewById(R.id.conf_member_list_item_action_mute);
        // The icon is the first child and the voice animation the second.
        SlashIconFontView icon = (SlashIconFontView) mic.getChildAt(0);
        LottieAnimationView voice = (LottieAnimationView) mic.getChildAt(1);
        float density = activity.getResources().getDisplayMetrics().density;
        // The icon text is 20 dp in pixels, within half a pixel.
        assertEquals(20 * density, icon.getTextSize(), 0.5f);

        ConfMember bob = new ConfMember(2L, "Bob", false);
        bob.setMicOpen(true);
        bob.setSpeaking(true);
        // With the flag true and the member speaking, the voice view shows and c() returns true.
        mic.updateMicStatus(bob, true);
        assertEquals(View.VISIBLE, voice.getVisibility());
        assertTrue(voice.c());
        // With the flag false, the icon shows MIC in 0xFF15BC83 even though the member is
        // speaking.
        mic.updateMicStatus(bob, false);
        assertEquals("MIC", icon.getText().toString());
        assertEquals(0xFF15BC83, icon.getCurrentTextColor());

        bob.setSpeaking(false);
        // Silent with the mic open: c() turns false, the voice view hides, and the icon reads mic.
        mic.updateMicStatus(bob, true);
        assertFalse(voice.c());
        assertEquals(View.GONE, voice.getVisibility());
        assertEquals("mic", icon.getText().toString());
        bob.setMicOpen(false);
        // Mic closed: the icon reads mic off in 0xFFFF5219.
        mic.updateMicStatus(bob, true);
        assertEquals("mic off", icon.getText().toString());
        assertEquals(0xFFFF5219, icon.getCurrentTextColor());
        mic.setUseSlashIcon(true);
        // With the slash icon on, a closed mic reads mic with a slash shown, not mic off.
        mic.updateMicStatus(bob, true);
        assertEquals("mic", icon.getText().toString());
        assertTrue(icon.isSlashShown());
    }
}
