/*
 * Maps a wire profile to the shown one. fromIDLModel does the mapping and fromIDLModelSafe hands
 * the result to a listener.
 */
package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.io.Serializable;

/**
 * A user's profile as the app shows it: the server's fields, the alias the signed-in user gave
 * and whether the user is a friend.
 */
public class UserProfileObject implements Serializable {
    public long uid;
    public String nick;
    public String email;
    public String mobile;
    public String avatarMediaId;
    public String alias;
    public boolean isFriend;

    /** Null for a null model or one without uid. */
    public static UserProfileObject fromIDLModel(UserProfileModel model) {
        // A missing uid rejects the whole model, so the result never carries uid 0 from a null.
        if (model == null || model.uid == null) {
            return null;
        }
        UserProfileObject profile = new UserProfileObject();
        profile.uid = model.uid;
        profile.nick = model.nick;
        profile.email = model.email;
        profile.mobile = model.mobile;
        profile.avatarMediaId = model.avatarMediaId;
        // alias and isFriend aren't in the model. They stay null and false until set elsewhere.
        return profile;
    }

    public static void fromIDLModelSafe(UserProfileModel model, ApiEventListener<UserProfileObject> listener) {
        // Always calls onDataReceived, null included. A null listener throws.
        listener.onDataReceived(fromIDLModel(model));
    }
}
