/*
 * Writes the live page's user actions to LiveLog, prefixed with "track ".
 */
package unnamed;

/**
 * Records the live page's user actions (a control name, with an optional key and value).
 */
public final class LiveTracker {

    private LiveTracker() {
    }

    public static void track(String control) {
        LiveLog.log("track ", control);
    }

    public static void track(String control, String key, String value) {
        // Written as the control, a space, then key=value; a null key or value shows as "null".
        LiveLog.log("track ", control, " ", key, "=", value);
    }
}
