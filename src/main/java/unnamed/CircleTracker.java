/*
 * Forwards each action unchanged to the shared statistics instance's click commit, params as
 * given.
 */
package unnamed;

import java.util.Map;

/**
 * Tracks the circle's user actions as click events.
 */
public final class CircleTracker {
    private CircleTracker() {
    }

    public static void track(String name, Map<String, String> params) {
        UTStatistics.getInstance().commitClick(name, params);
    }
}
