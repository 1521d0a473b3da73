/*
 * Maps a wire identity to one with primitive ids, so readers don't handle nulls.
 */
package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.UserIdentityModel;

/**
 * One identity of a user, such as an organisation role.
 */
public class UserIdentityObject {
    public long uid;
    public long orgId;
    public String label;

    public static UserIdentityObject fromIDL(UserIdentityModel model) {
        UserIdentityObject identity = new UserIdentityObject();
        // A null model throws. A null uid or orgId becomes 0, so 0 can't be told apart from
        // missing.
        identity.uid = model.uid == null ? 0 : model.uid;
        identity.orgId = model.orgId == null ? 0 : model.orgId;
        identity.label = model.label;
        return identity;
    }
}
