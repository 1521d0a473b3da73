package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the smart-device module's binding state: the orgs that have a smart device bound.
 */
public final class SmartDeviceUtils {

    private static final Set<Long> BOUND = new HashSet<>();

    private SmartDeviceUtils() {}

    public static synchronized boolean isBound(long orgId) {
        return BOUND.contains(orgId);
    }

    public static synchronized void setBound(long orgId, boolean bound) {
        if (bound) {
            BOUND.add(orgId);
        } else {
            BOUND.remove(orgId);
        }
    }
}
