/*
 * Sends a live_push_error custom event through DoraemonUT, carrying the live's uuid and code
 * level.
 */
package unnamed;

import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a failed push of a live.
 */
public final class LiveReporter {

    private LiveReporter() {
    }

    public static void report(LiveInfoObject liveInfo) {
        Map<String, String> params = new HashMap<>();
        // A null live still sends the event, only with an empty parameter map.
        if (liveInfo != null) {
            params.put("liveUuid", liveInfo.liveUuid);
            params.put("codeLevel", String.valueOf(liveInfo.codeLevel));
        }
        DoraemonUT.customEvent(null, "live_push_error", params);
    }
}
