package unnamed;

/**
 * Log of the live's floating window.
 */
public final class LiveLogger {

    private LiveLogger() {
    }

    public static void log(String message) {
        LiveLog.log(message);
    }
}
