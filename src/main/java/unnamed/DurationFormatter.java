/*
 * Splits seconds into hours, minutes and seconds by integer division; for example, 3725 gives
 * 1:02:05 and 125 gives 02:05.
 */
package unnamed;

import java.util.Locale;

/** Formats seconds as "mm:ss", or "h:mm:ss" from one hour on. */
public final class DurationFormatter {
    public static String format(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
