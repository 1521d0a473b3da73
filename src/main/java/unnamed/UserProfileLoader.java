/*
 * Resolves a conference member's display info synchronously and always reports it through the
 * callback's success path.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;

/**
 * A member's name and avatar: the contact profile when there is one, else the nick the conference
 * gave. A member with neither gets a null profile.
 */
public final class UserProfileLoader {
    public static void loadUserProfile(ConfMember member, DDCallback<McsUserInfo> callback) {
        // The contact lookup is skipped when the member has no uid, so such a member falls through
        // to the conference nick.
        UserProfileObject profile = member.getUid() == null ? null : ContactInterface.getInstance().getUserProfile(member.getUid());
        if (profile != null) {
            callback.onSuccess(new McsUserInfo(member.getUid(), profile.nick, profile.avatarMediaId));
        } else if (member.getAgent().userNick != null) {
            // The nick fallback carries no avatar, and the uid it passes may be null.
            callback.onSuccess(new McsUserInfo(member.getUid(), member.getAgent().userNick, null));
        } else {
            // Even with nothing known, onSuccess is called, here with null; onException is never
            // used.
            callback.onSuccess(null);
        }
    }
}
