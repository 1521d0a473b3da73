package unnamed;

/**
 * Log of the live quality tracing (holmes); it writes to the live log.
 */
public final class HolmesLogger {

    private HolmesLogger() {
    }

    public static void log(Object... parts) {
        LiveLog.log(parts);
    }
}
