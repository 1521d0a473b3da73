package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service: it keeps the events it is given, in memory.
 */
public final class AnalyticsTracker {

    /** Each event as "name ok code msg". */
    public static final List<String> EVENTS = new ArrayList<>();

    private AnalyticsTracker() {}

    public static synchronized void track(String event, boolean ok, String code, String msg) {
        EVENTS.add(event + " " + ok + " " + code + " " + msg);
    }
}
