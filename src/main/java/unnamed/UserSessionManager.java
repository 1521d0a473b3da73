/*
 * Process-wide holder for the signed-in user's id, which reads 0 until the host sets it.
 */
package unnamed;

/**
 * The signed-in user. Sign-in is the host's: it sets the user's id here.
 */
public final class UserSessionManager {

    private static final UserSessionManager INSTANCE = new UserSessionManager();

    /**
     * Volatile so that a thread reading the id sees the latest value another thread set.
     */
    private volatile long currentUserId;

    public static UserSessionManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentUserId(long uid) {
        this.currentUserId = uid;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }
}
