/*
 * Immutable holder of a member's uid, nick and avatar; the uid stays private and is only compared.
 */
package com.alibaba.android.teleconf.mozi.object;

/** The name and avatar of a conference member's user. */
public class McsUserInfo {
    private final Long uid;
    private final String nick;
    private final String avatar;

    public McsUserInfo(Long uid, String nick, String avatar) {
        this.uid = uid;
        this.nick = nick;
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * False when this uid is null, even if otherUid is null too; the uids are compared by value,
     * not by reference.
     */
    public boolean isEqual(Long otherUid) {
        return uid != null && uid.equals(otherUid);
    }
}
