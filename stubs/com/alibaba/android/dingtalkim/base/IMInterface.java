/* Stand-in for the IM module's interface: it answers from the conversation settings it holds,
 * which the IM sync (or a test) puts there. */
package com.alibaba.android.dingtalkim.base;

import com.alibaba.wukong.Callback;

import java.util.HashSet;
import java.util.Set;

public class IMInterface {
    private static final IMInterface INSTANCE = new IMInterface();

    private final Set<String> forbiddenAddFriend = new HashSet<>();

    public static IMInterface getInstance() {
        return INSTANCE;
    }

    /** Sets whether members of the conversation may not add each other as friends. */
    public synchronized void setForbiddenAddFriend(String cid, boolean forbidden) {
        if (forbidden) {
            forbiddenAddFriend.add(cid);
        } else {
            forbiddenAddFriend.remove(cid);
        }
    }

    public void checkForbiddenAddFriend(String cid, long uid, Callback<Boolean> callback) {
        boolean forbidden;
        synchronized (this) {
            forbidden = forbiddenAddFriend.contains(cid);
        }
        callback.onSuccess(forbidden);
    }
}
