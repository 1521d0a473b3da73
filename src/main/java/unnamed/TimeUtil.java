/*
 * Returns the device's wall-clock time in milliseconds since the epoch.
 */
package unnamed;

public final class TimeUtil {

    private TimeUtil() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
