/*
 * Times named operations: start wraps a name and category in a TraceSpan, and end logs the elapsed
 * milliseconds under the category tag.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

public class Tracer {

    public static TraceSpan start(String name, String category) {
        return new TraceSpan(name, category);
    }

    public static void end(TraceSpan span) {
        if (span != null) {
            // span.start must come from the elapsedRealtime clock; for example a start of 1000 and
            // a current reading of 1250 logs took 250ms.
            Log.i(span.category, span.name + " took " + (SystemClock.elapsedRealtime() - span.start) + "ms");
        }
    }
}
