/*
 * Takes its start time from the monotonic elapsed-realtime clock at construction and writes log
 * lines tagged by category.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * One traced piece of work: its lines go to the log under its category.
 */
public class TraceSpan {

    public final String name;
    public final String category;
    public final long start = SystemClock.elapsedRealtime();

    public TraceSpan(String name, String category) {
        this.name = name;
        this.category = category;
    }

    public void log(String msg, String mid) {
        // Each line holds the name, the message, then "mid=" followed by the mid.
        Log.i(category, name + " " + msg + " mid=" + mid);
    }
}
