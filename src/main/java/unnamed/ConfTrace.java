/*
 * Steps time themselves on the monotonic elapsed-realtime clock, which ignores wall-clock changes;
 * end logs the conference id, step name and milliseconds.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDLog;

/** Logs the steps of a conference flow with the time each took. */
public final class ConfTrace {
    private final String confId;

    private ConfTrace(String confId) {
        this.confId = confId;
    }

    public static ConfTrace of(IConfSession session) {
        // A null session gives a null trace, so callers must check before beginStep.
        return session == null ? null : new ConfTrace(ConfUtils.getConfIdentifier(session));
    }

    public Step beginStep(String name) {
        return new Step(name);
    }

    public final class Step {
        private final String name;
        private final long start = SystemClock.elapsedRealtime();

        Step(String name) {
            this.name = name;
        }

        public void end() {
            // end may be called more than once; each call measures from creation, e.g. "c1 join
            // took 1500ms".
            DDLog.info("ConfTrace", StringUtils.concat(confId, " ", name, " took ", SystemClock.elapsedRealtime() - start, "ms"));
        }
    }
}
