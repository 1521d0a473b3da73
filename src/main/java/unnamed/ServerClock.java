/*
 * Returns the device's wall-clock milliseconds unchanged, with no offset applied.
 */
package unnamed;

/** The server's time in milliseconds; the device clock is taken as in step with it. */
public final class ServerClock {
    public static long now() {
        return System.currentTimeMillis();
    }
}
