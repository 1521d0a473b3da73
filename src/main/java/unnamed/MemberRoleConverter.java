/*
 * Builds MemberRole objects from server models, including their group nick, and delivers member
 * lists to callbacks either inline or on the UI thread. Both deliverMembers overloads copy the
 * roles into a fresh list and share one private deliver step.
 */
package unnamed;

import android.util.Pair;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.idl.im.models.MemberRoleModel;
import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.conversation.MemberRole;

import java.util.ArrayList;
import java.util.List;

/** Turns member models into members and hands member lists to callers. */
public final class MemberRoleConverter {

    private MemberRoleConverter() {
    }

    /** Null for a model without an open id; the nick is kept only when the model has one. */
    public static MemberRole toMemberRole(String cid, MemberRoleModel model) {
        // A missing model, openIdEx or openId yields null, so callers must drop null results.
        if (model == null || model.openIdEx == null || model.openIdEx.openId == null) {
            return null;
        }
        MemberRole role = new MemberRole();
        role.mCid = cid;
        role.mOpenId = model.openIdEx.openId;
        // Role and tag go through ModelConverter.toInt rather than being unboxed directly.
        role.mRole = ModelConverter.toInt(model.role);
        if (model.groupNickModel != null) {
            GroupNickObject nick = new GroupNickObject();
            // The nick object carries the same conversation id and open id as the role.
            nick.setConversationId(cid);
            nick.setOpenId(role.mOpenId);
            nick.setGroupNick(model.groupNickModel.groupNick);
            nick.setTag(ModelConverter.toInt(model.groupNickModel.tag));
            role.mGroupNickObject = nick;
        }
        return role;
    }

    /** Hands the members to the callback, on the UI thread when onUiThread is set. */
    public static void deliverMembers(List<MemberRole> roles, boolean onUiThread, Callback<List<Member>> callback) {
        // A null roles list throws in the copy, even when callback is null.
        deliver(new ArrayList<Member>(roles), onUiThread, callback);
    }

    /** Hands the members with the member version, as a pair, to the callback. */
    public static void deliverMembers(List<MemberRole> roles, long version, boolean onUiThread,
            Callback<Pair<List<Member>, Long>> callback) {
        deliver(Pair.create((List<Member>) new ArrayList<Member>(roles), version), onUiThread, callback);
    }

    private static <T> void deliver(final T result, boolean onUiThread, final Callback<T> callback) {
        // With no callback, the result is dropped silently.
        if (callback == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        };
        if (onUiThread) {
            CallbackUtils.runOnUiThread(runnable);
        } else {
            // Otherwise onSuccess runs synchronously on the caller's thread before deliver
            // returns.
            runnable.run();
        }
    }
}
