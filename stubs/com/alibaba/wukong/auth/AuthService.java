/*
 * Stand-in for the IM SDK's sign-in service (outside SDK; sign-in is not rebuilt): it holds the
 * signed-in account's open id, 0 when no one is signed in. The sign-in flow sets it.
 */
package com.alibaba.wukong.auth;

public final class AuthService {
    private static final AuthService INSTANCE = new AuthService();

    private volatile long openId;

    private AuthService() {
    }

    public static AuthService getInstance() {
        return INSTANCE;
    }

    public long getOpenId() {
        return openId;
    }

    /** Called by the sign-in flow with the account's open id (0 on sign-out). */
    public void setOpenId(long openId) {
        this.openId = openId;
    }
}
