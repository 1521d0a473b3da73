/*
 * Stand-in for the IM SDK's sign-in service (outside SDK; sign-in is not rebuilt): the open id of
 * the signed-in account is the host session's user id, 0 when no one is signed in.
 */
package com.alibaba.wukong.auth;

import unnamed.UserSessionManager;

public final class AuthService {
    private static final AuthService INSTANCE = new AuthService();

    private AuthService() {
    }

    public static AuthService getInstance() {
        return INSTANCE;
    }

    public long getOpenId() {
        return UserSessionManager.getInstance().getCurrentUserId();
    }
}
