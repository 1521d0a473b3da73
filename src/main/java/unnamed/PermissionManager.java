package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The role permissions the server granted the user, as resource paths such as
 * "/content/shield/topic/*".
 */
public final class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    private final Set<String> granted = new HashSet<>();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the granted paths with those the server sent. */
    public synchronized void setPermissions(Set<String> paths) {
        granted.clear();
        granted.addAll(paths);
    }

    public synchronized boolean hasPermission(String path) {
        return granted.contains(path);
    }
}
