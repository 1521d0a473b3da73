package unnamed;

import com.alibaba.wukong.auth.AuthService;

/**
 * The signed-in user's session; the uid is the sign-in service's open id, 0 when signed out.
 */
public final class UserSessionManager {
    private static final UserSessionManager INSTANCE = new UserSessionManager();

    private UserSessionManager() {
    }

    public static UserSessionManager getInstance() {
        return INSTANCE;
    }

    public long getUid() {
        return AuthService.getInstance().getOpenId();
    }
}
