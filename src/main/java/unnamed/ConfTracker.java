/*
 * Builds per-session parameter maps and passes event names to the shared user tracker's click
 * call.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.HashMap;
import java.util.Map;

/** Conference user-action events, sent to the app's tracker. */
public final class ConfTracker {
    public static Map<String, String> buildTrackParams(IConfSession session) {
        // A fresh map per call, so callers may add entries; both values come from ConfUtils for
        // the given session.
        Map<String, String> params = new HashMap<>();
        params.put("confId", ConfUtils.getConfIdentifier(session));
        params.put("confType", ConfUtils.getConfTypeString(session));
        return params;
    }

    public static void trackEvent(String pageSpm, String event, Map<String, String> params) {
        UserTrackerHolder.getInstance().ctrlClicked(event);
    }
}
