/*
 * Implements Member over public fields; the ROLE_ constants give owner, admin and member as 1, 2
 * and 3 for comparing with mRole.
 */
package com.alibaba.wukong.im.conversation;

import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.Member;

/** A member of one conversation with its role and, when it has one, its nick there. */
public final class MemberRole implements Member {
    public static final int ROLE_OWNER = 1;
    public static final int ROLE_ADMIN = 2;
    public static final int ROLE_MEMBER = 3;

    public String mCid;
    public long mOpenId;
    public int mRole;
    public GroupNickObject mGroupNickObject;

    @Override
    public long openId() {
        return mOpenId;
    }

    @Override
    public int role() {
        return mRole;
    }
}
