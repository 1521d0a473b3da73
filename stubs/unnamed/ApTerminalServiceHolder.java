package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the smart-device server's terminal service: it answers from the terminal info it
 * holds per org and user, and with an error for a pair it holds nothing for.
 */
public final class ApTerminalServiceHolder {

    private static final ApTerminalServiceHolder INSTANCE = new ApTerminalServiceHolder();

    private final Map<String, ApTerminalInfo> infos = new HashMap<>();

    /** How many requests the service has answered. */
    public int requestCount;

    public static ApTerminalServiceHolder get() {
        return INSTANCE;
    }

    public synchronized void put(long orgId, long uid, ApTerminalInfo info) {
        infos.put(orgId + "/" + uid, info);
    }

    public synchronized void clear() {
        infos.clear();
        requestCount = 0;
    }

    public void getApTerminalInfo(long orgId, long uid, ApiEventListener<ApTerminalInfo> listener) {
        ApTerminalInfo info;
        synchronized (this) {
            requestCount++;
            info = infos.get(orgId + "/" + uid);
        }
        if (info == null) {
            listener.onException("404", "no terminal info");
        } else {
            listener.onDataReceived(info);
        }
    }
}
