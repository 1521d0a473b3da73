/*
 * Single IM session holder whose open id is read live from the sign-in service on every call,
 * never cached.
 */
package unnamed;

import com.alibaba.wukong.auth.AuthService;

/**
 * The IM session of the signed-in user; its open id is the sign-in service's.
 */
public final class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public static long getOpenId() {
        return AuthService.getInstance().getOpenId();
    }
}
