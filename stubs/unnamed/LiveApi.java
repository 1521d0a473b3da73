/*
 * Stand-in for the live server's open-live calls: it keeps each live of a corporation with its
 * state ("living" once started, "ended" once stopped) and answers from them.
 */
package unnamed;

import com.alibaba.wukong.Callback;

import java.util.HashMap;
import java.util.Map;

public final class LiveApi {

    private static final LiveApi INSTANCE = new LiveApi();

    private final Map<String, String> states = new HashMap<>();

    public static LiveApi getInstance() {
        return INSTANCE;
    }

    public synchronized String getState(String corpId, String liveUuid) {
        return states.get(corpId + "/" + liveUuid);
    }

    public void startOpenLive(String corpId, String liveUuid, Callback callback) {
        synchronized (this) {
            states.put(corpId + "/" + liveUuid, "living");
        }
        callback.onSuccess(null);
    }

    public void stopOpenLive(String corpId, String liveUuid, Callback callback) {
        synchronized (this) {
            if (!"living".equals(states.get(corpId + "/" + liveUuid))) {
                callback.onException("404", "live not living");
                return;
            }
            states.put(corpId + "/" + liveUuid, "ended");
        }
        callback.onSuccess(null);
    }
}
